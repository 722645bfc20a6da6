/*
 * Shows one glasses event in detail: its author, time, text, images, like and collect counts, a
 * follow button and a paged comment list. The detail is fetched by the "instruct_id" intent extra
 * and the login token, then fillToUI copies it into the views, loads the images and restarts
 * comment paging. Like and collect share one request helper and one callback, so
 * curClickPraiseOrCollectType must be set before each request to tell the callback which counter
 * to change. Following goes through attentionImpl and posts "attention" on EventBus;
 * onEventMainThread then redraws the controls, and a "production_discuss" event reloads the
 * comments.
 */
package com.dravovio.shougong.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.discuss.UniversalDiscussActivity;
import com.dravovio.shougong.activity.home.kotlin.AbstractPictureCloudControllerActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.adapter.kotlin.UniversalDiscussAdapter;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.impl.AttentionImpl;
import com.dravovio.shougong.impl.kotlin.UneyeGlassesRequestImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.kotlin.DiscussParentEntity;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.model.kotlin.UneyeGlassesDetail;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.util.Toasts;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.util.kotlin.TextAndImageSpan;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.DiscussFooter;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLabel;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.DividerItemDecoration;
import com.teltavel.share.utils.Share;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 眼镜大事件详情
 */
public class GlassesEventDetailActivity extends AbstractPictureCloudControllerActivity {
    @BindView(R.id.discuss_label)
    WidgetLabel mDiscussLabel;
    @BindView(R.id.discuss_footer)
    DiscussFooter mDiscussFooter;
    @BindView(R.id.comment)
    RecyclerView mComment;
    @BindView(R.id.detail_collect)
    TextView mControllerByCollect;
    @BindView(R.id.comment_controll_by_comment_view)
    TextView mControllerByComment;
    @BindView(R.id.detail_like)
    TextView mControllerByPraise;
    @BindView(R.id.item_pictures)
    RecyclerView mItemPictures;
    @BindView(R.id.item_time)
    TextView mItemTime;
    @BindView(R.id.item_title)
    TextView mItemTitle;
    @BindView(R.id.item_desc)
    TextView mItemDesc;
    @BindView(R.id.detail_user_head)
    CircleImageView mDetailUserHead;
    @BindView(R.id.detail_user_name)
    TextView mDetailUserName;
    @BindView(R.id.detail_follow)
    TextView mDetailFollow;
    @BindView(R.id.detail_want)
    Button mDetailWant;
    @BindView(R.id.detail_user_sign)
    TextView mDetailUserSign;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Last detail returned by the server; null until the first load succeeds, which is why most
     * handlers check it before acting.
     */
    private UneyeGlassesDetail mUneyeGlassesDetail;
    /**
     * Shared helper for both like and collect requests; its one callback is registered again on
     * every initData.
     */
    private UneyeGlassesRequestImpl mUneyeGlassesRequest = new UneyeGlassesRequestImpl();
    private AttentionImpl attentionImpl = new AttentionImpl();
    //点赞或收藏回调中标记点赞或收藏操作
    private String curClickPraiseOrCollectType = "0";//"0"-点赞；"1"-收藏


    /**
     * Read fresh from the intent on each call; a missing or empty extra becomes "", and the value
     * is used both to load the detail and as the like or collect target.
     */
    private String getInstructId() {
        return TextUtils.isEmpty(getIntent().getStringExtra("instruct_id")) ? "" : getIntent().getStringExtra("instruct_id");
    }

    @Override
    protected void setRightMenu(int title, boolean menu) {
        // Ignores the arguments it receives and always installs the share icon as a clickable
        // menu.
        super.setRightMenu(R.drawable.icon_share, true);
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        setRefreshViewLayout(mRefreshLayout);
        // Sharing works only once the detail has loaded; before that the click does nothing beyond
        // the base handling above.
        if (mUneyeGlassesDetail != null) {
            String imageUrl="";
            try{
                // Takes the first entry of the image list and passes it to GlideUtils.intercept
                // with 200; if this throws, imageUrl stays "" and the share still goes ahead
                // without an image.
                imageUrl = GlideUtils.intercept(StringUtil.getFirstOnJsonList(mUneyeGlassesDetail.getGlassesEventDetailImage()), 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The share text passes the event content to StringUtil.emptyExtra along with the
            // default description string, and the target URL is built from the event's list id.
            new Share()
                    .setTitle(getString(R.string.share_default_title))
                    .setImageUrl(imageUrl)
                    .setText(StringUtil.emptyExtra(mUneyeGlassesDetail.getGlassesEventDetailContent(), getString(R.string.share_default_desc)))
                    .setTargetUrl(String.format("http://m.shop.example/html/html/bigEvent.html?id=%s",
                            mUneyeGlassesDetail.getFkGlassesEventListId()))
                    .to(this);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_treasure_instruct_detail;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.glasses_event_detail));

        // The title and "want" button in this layout are not used for this screen.
        mItemTitle.setVisibility(View.GONE);
        mDetailWant.setVisibility(View.GONE);
        mDiscussLabel.setTitles("评论");
        // Nested scrolling is turned off so this list does not handle scroll gestures itself.
        mComment.setNestedScrollingEnabled(false);
        mComment.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must be created before getDiscussAdapter is read on the next line and again
        // for the click listener below.
        initDiscussAdapter();
        mComment.setAdapter(getDiscussAdapter());

        mItemPictures.setNestedScrollingEnabled(false);
        mItemPictures.setLayoutManager(new LinearLayoutManager(this));
        mItemPictures.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_white_space));
        // Same order as for comments: create the picture adapter before attaching it.
        initPictureAdapter();
        mItemPictures.setAdapter(getMPictureInfoOnAliCloudAdapter());

        // The footer is handed to the base class; on reload it resets paging to the first page and
        // fetches again.
        setDiscussFooter(mDiscussFooter);
        mDiscussFooter.setOnMoreListener(new DiscussFooter.OnMoreListener() {
            @Override
            public void onMore(View view) {
                jumpToComment();
            }

            @Override
            public void onReload(View view) {
                initPage();
                getDiscussList();
            }
        });
        // Each adapter event passes its positions to a base-class helper; expand needs only the
        // parent discussion position, and pack-up also passes the list so it can be adjusted.
        getDiscussAdapter().setOnClicksListener(new UniversalDiscussAdapter.OnClicksListener() {
            @Override
            public void onReply(@NotNull View view, int discussPosition, int replyPosition) {
                jumpToPublishDiscuss(discussPosition, replyPosition);
            }

            @Override
            public void onPraise(@NotNull View view, int discussPosition, int replyPosition) {
                onDiscussPraise(discussPosition, replyPosition);
            }

            @Override
            public void onDelete(@NotNull View view, int discussPosition, int replyPosition) {
                onDiscussDelete(discussPosition, replyPosition);
            }

            @Override
            public void onExpandMore(@NotNull View view, @NotNull ProgressBar loading_progress_bar, int discussPosition, int replyPosition) {
                onExpandMoreReply(loading_progress_bar, discussPosition);
            }

            @Override
            public void onPackUp(@NotNull View view, int discussPosition, int replyPosition) {
                onPackUpReply(mComment, discussPosition);
            }
        });
        // Pull-to-refresh runs initData, so it reloads the detail and registers the like and
        // collect callback again.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
    }

    /**
     * Opens the full comment screen for this item, using the base class's detail id and the fixed
     * type "6".
     */
    private void jumpToComment() {
        Intent intent = new Intent(this, UniversalDiscussActivity.class);
        intent.putExtra("production_id", getDiscussTypeOfDetailId());
        intent.putExtra("detail_type", "6");
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // Loads the detail and then registers the callback; the request is asynchronous, so the
        // callback is in place before any like or collect click can use the loaded detail.
        getUneyeGlassesDetail();
        praiseOrCollectCallback();
    }

    private void getUneyeGlassesDetail() {
        // The full-page placeholder appears only on the first load, so a pull-to-refresh keeps the
        // current content on screen.
        if (isInitLoading) {
            WarnningUtils.init().setLoadingPlaceholder(mLoadingWarnning);
        }
        Api.connOnKotlin().uneyeGlassesDetail(getInstructId(), AccountUtil.getToken())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<UneyeGlassesDetail>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        // Ends the refresh animation and clears the first-load flag once the
                        // stream finishes normally.
                        super.onCompleted();
                        viewRefresh(mRefreshLayout);
                        setInitLoading(false);
                    }

                    @Override
                    protected void _onNext(UneyeGlassesDetail bigEventDetail) {
                        // The new detail replaces the old one before fillToUI reads it.
                        mUneyeGlassesDetail = bigEventDetail;
                        fillToUI();
                    }

                    @Override
                    protected void _onError(String message) {
                        Toasts.show(message);
                        // Stops the refresh animation as a failure.
                        viewRefresh(mRefreshLayout, false);
                        // Stays in first-load mode only if nothing was ever loaded, so a failed
                        // refresh after success does not bring back the placeholder later.
                        setInitLoading(mUneyeGlassesDetail == null);
                        WarnningUtils.init()
                                .setWarnning(mLoadingWarnning,
                                        WidgetLoadingWarnning.Status.WARNNING,
                                        R.drawable.warnning_net,
                                        message,
                                        false,
                                        new WidgetLoadingWarnning.OnReloadClickListener() {
                                            @Override
                                            public void onReload(View view) {
                                                // Retrying from the warning forces first-load mode
                                                // so the placeholder shows again while the detail
                                                // loads.
                                                setInitLoading(true);
                                                initData();
                                            }
                                        });
                    }
                });
    }

    private void fillToUI() {
        if (mUneyeGlassesDetail != null) {
            //是否为本人
            if (AccountUtil.getUserId().equals(mUneyeGlassesDetail.getUserId())) {
                mDetailUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(
                        GlassesEventDetailActivity.this,
                        mUneyeGlassesDetail.getUserName()));
            } else {
                mDetailUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(
                        GlassesEventDetailActivity.this,
                        R.drawable.icon_contact_he,
                        mUneyeGlassesDetail.getUserName(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens a chat only when the user is logged in and the author has
                                // both an id and a name.
                                if (AccountUtil.isOnline(view.getContext())) {
                                    if (!TextUtils.isEmpty(mUneyeGlassesDetail.getUserId()) && !TextUtils.isEmpty(mUneyeGlassesDetail.getUserName())) {
                                        contactOnIM(mUneyeGlassesDetail.getUserId(), mUneyeGlassesDetail.getUserName());
                                    }
                                }
                            }
                        }));
                // Without LinkMovementMethod the clickable contact span in the name would not
                // respond to taps.
                mDetailUserName.setMovementMethod(LinkMovementMethod.getInstance());
            }

            mItemTime.setText(TimeUtil.getFeedsTime(mUneyeGlassesDetail.getGlassesEventDetailTime()));
            mItemDesc.setText(mUneyeGlassesDetail.getGlassesEventDetailContent());
            // The description row is hidden when there is no content, so it leaves no empty gap.
            mItemDesc.setVisibility((mUneyeGlassesDetail.getGlassesEventDetailContent() == null || TextUtils.isEmpty(mUneyeGlassesDetail.getGlassesEventDetailContent())) ? View.GONE : View.VISIBLE);
            // Uses isSelfProduction, so when logged out the follow button shows even on your own
            // post.
            mDetailFollow.setVisibility(isSelfProduction(mUneyeGlassesDetail.getUserId()) ? View.GONE : View.VISIBLE);

            GlideUtils.getInstance().loadImageAtHead(this, mDetailUserHead, mUneyeGlassesDetail.getUserPhoto());

            // Counters, like and collect states, and the follow button are all drawn from the
            // detail in one place, which the like, collect and follow updates call again.
            refreshControll();

            //移除加载框
            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
            //刷新评论列表
            initPage();
            // Each time the detail is filled, including after a pull-to-refresh, the comments
            // restart from the first page.
            getDiscussList();

            //展示图片
            invokePictureController(mUneyeGlassesDetail.getGlassesEventDetailImage());
        }
    }



    private void refreshControll() {
        if (mUneyeGlassesDetail != null) {
            // The counts are strings from the server and are shown as they are; the selected state
            // shows the highlighted icons.
            mControllerByCollect.setText(mUneyeGlassesDetail.getGlassesEventDetailCollectionnumber());
            mControllerByPraise.setText(mUneyeGlassesDetail.getGlassesEventDetailThumbnumber());
            mControllerByCollect.setSelected(mUneyeGlassesDetail.isCollect());
            mControllerByPraise.setSelected(mUneyeGlassesDetail.isPraise());
            // Text, background and colour of the follow button all depend on isAttention: followed
            // shows follow_exist in medium black, otherwise follow_add in orange.
            mDetailFollow.setText(getString(mUneyeGlassesDetail.isAttention() ? R.string.follow_exist : R.string.follow_add));
            mDetailFollow.setBackgroundResource(mUneyeGlassesDetail.isAttention() ? R.drawable.bg_follow_selector : R.drawable.bg_follow_cancel_selector);
            mDetailFollow.setTextColor(getResources().getColor(mUneyeGlassesDetail.isAttention() ? R.color.medium_black : R.color.orange));
        }
    }

    protected boolean isSelfProduction(String targetId) {
        // True only when the app is logged in and the given id matches the current user.
        return BaseApp.init().isOnLine() && AccountUtil.getUserId().equals(targetId);
    }

    //==============================================================================================
    // 评论列表入口
    //==============================================================================================

    @Override
    public void _onDiscussListComplete() {
        super._onDiscussListComplete();
    }

    @Override
    public void _onDiscussListNext(@Nullable MeasureListContainer<DiscussParentEntity> data) {
        // A null page skips the UI update but is still passed to the base class below.
        if (data != null) {
            // The total comment count feeds both the section label and the comment counter in the
            // controls.
            mDiscussLabel.setNum(data.getTotalComment());
            mControllerByComment.setText(data.getTotalComment());

            if (isFirstPage()) {
                // On the first page the old comments are cleared, so a refresh replaces the list
                // instead of adding to it.
                getDiscussAdapter().clear();
            }

            // Rows go in at the current item count, so later pages are added at the end.
            getDiscussAdapter().addAll(
                    getDiscussAdapter().getItemCount(),
                    data.getRows());
        }

        super._onDiscussListNext(data);
    }

    @Override
    public void _onDiscussListError(@Nullable String message) {
        super._onDiscussListError(message);
    }


    //==============================================================================================
    // 点赞或收藏
    //==============================================================================================

    private void praiseOrCollectCallback() {
        mUneyeGlassesRequest.setPraiseOrCollectCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                // 0:点赞，1:收藏
                switch (curClickPraiseOrCollectType) {
                    case "0":
                        // The flag is reassigned first and isPraise() is read afterwards, so the
                        // sign follows the new state; with a count of "12", a result of true gives
                        // "13" and false gives "11".
                        mUneyeGlassesDetail.thumber = StringUtil.reverse(mUneyeGlassesDetail.isPraise());
                        int symbol = mUneyeGlassesDetail.isPraise() ? 1 : -1;
                        // Integer.parseInt throws if the stored count is not a plain integer
                        // string.
                        mUneyeGlassesDetail.setGlassesEventDetailThumbnumber(String.valueOf(Integer.parseInt(mUneyeGlassesDetail.getGlassesEventDetailThumbnumber()) + symbol));
                        break;
                    case "1":
                        mUneyeGlassesDetail.collectiontype = StringUtil.reverse(mUneyeGlassesDetail.isCollect());
                        // Same order as for likes: the collect flag is updated first, then the
                        // collect count is moved by one in that direction.
                        symbol = mUneyeGlassesDetail.isCollect() ? 1 : -1;
                        mUneyeGlassesDetail.setGlassesEventDetailCollectionnumber(String.valueOf(Integer.parseInt(mUneyeGlassesDetail.getGlassesEventDetailCollectionnumber()) + symbol));
                        break;
                }
                // The counters change only after the server confirms the toggle, and then the
                // controls are redrawn.
                refreshControll();
            }

            @Override
            public void _onError(String message) {
                NToast.build(GlassesEventDetailActivity.this).show(message);
            }
        });
    }


    //==============================================================================================
    // 关注
    //==============================================================================================

    protected void attention(String userId, String targetId) {
        // The type is worked out from the current follow state before the request; the caller
        // makes sure the detail is not null.
        final String type = StringUtil.reverse(mUneyeGlassesDetail.isAttention());
        attentionImpl.onAttentionOrNot(this, userId, targetId, type);
        attentionImpl.setFollowDataInterfaceCallback(new InterfaceCallback<FollowData>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(FollowData data) {
                // On success the stored follow state takes the requested type, and the EventBus
                // post makes onEventMainThread redraw the follow button.
                mUneyeGlassesDetail.focus = type;
                EventBus.getDefault().post("attention");
            }

            @Override
            public void _onError(String data) {
                NToast.build(GlassesEventDetailActivity.this).show(data);
            }
        });

    }

    //==============================================================================================
    // 点击事件区域
    //==============================================================================================
    @OnClick({R.id.detail_collect, R.id.comment_controll_by_comment_view, R.id.detail_like, R.id.detail_user_head, R.id.detail_follow, R.id.detail_want})
    public void onViewClicked(View view) {
        // Only the avatar case puts anything in this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.detail_collect:
                //收藏:传递商品Id，收藏类型，操作标识
                if (AccountUtil.isOnline(this)) {
                    if (mUneyeGlassesDetail != null) {
                        // Marks the click as a collect so the shared callback changes the collect
                        // count.
                        curClickPraiseOrCollectType = "1";
                        // The request flag comes from the negated current collect state via
                        // StringUtil.reverse; the displayed count is not touched until the
                        // callback succeeds.
                        String collect = StringUtil.reverse(!mUneyeGlassesDetail.isCollect());
                        mUneyeGlassesRequest.onPraseOrCollect(this, AccountUtil.getUserId(), getInstructId(), collect, curClickPraiseOrCollectType);
                    }
                }
                break;
            case R.id.comment_publish:
                //评论
                if (mUneyeGlassesDetail != null) {
                    jumpToComment();
                }
                break;
            case R.id.detail_like:
                //点赞
                if (AccountUtil.isOnline(this)) {
                    if (mUneyeGlassesDetail != null) {
                        // Marks the click as a like so the shared callback changes the like count.
                        curClickPraiseOrCollectType = "0";
                        String praise = StringUtil.reverse(!mUneyeGlassesDetail.isPraise());
                        mUneyeGlassesRequest.onPraseOrCollect(this, AccountUtil.getUserId(), getInstructId(), praise, curClickPraiseOrCollectType);
                    }
                }
                break;
            case R.id.detail_user_head:
                //用户头像点击进入用户个人信息
                if (mUneyeGlassesDetail != null) {
                    // The profile screen is opened for the author's id.
                    bundle.putString("user_id", mUneyeGlassesDetail.getUserId());
                    startActivity(ProfileActivity.class, bundle);
                }
                break;
            case R.id.detail_follow:
                // Follow needs a logged-in user and a loaded detail, because attention reads its
                // current follow state.
                if (AccountUtil.isOnline(this) && mUneyeGlassesDetail != null) {
                    attention(AccountUtil.getUserId(), mUneyeGlassesDetail.getUserId());
                }
                break;
        }
    }

    //==============================================================================================
    // EventBus
    //==============================================================================================


    @Override
    public void onEventMainThread(Object event) {
        // Events are matched by their string value, so senders post plain strings such as
        // "attention".
        super.onEventMainThread(event);
        switch (event.toString()) {
            case "attention":
                // The detail may not have loaded yet when an "attention" event arrives, so it is
                // checked before redrawing.
                if (mUneyeGlassesDetail != null) {
                    refreshControll();
                }
                break;
            case "production_discuss":
                // A new comment posted elsewhere restarts the comment list from the first page.
                initPage();
                getDiscussList();
                break;
        }
    }
}

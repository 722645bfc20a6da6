/*
 * Shows one received design solicitation: it loads the record from the API by the id passed in the
 * intent, fills the author header, text, picture wall and the praise, collect and follow controls,
 * then pages in comments through the superclass's discussion-list hooks. initView wires the
 * adapters and listeners, initData starts the detail request and registers the praise/collect
 * callback, and only a successful detail response starts the comment load. The
 * designByReceiveDetail field is the shared state: click handlers send requests, their callbacks
 * change this object after the server succeeds, and refreshControll redraws from it. EventBus
 * "attention" and "production_discuss" events either redraw the controls or reload comments from
 * the first page.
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
import com.dravovio.shougong.impl.kotlin.DesignSolicitationByReceiveRequestImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.kotlin.DesignSolicitationByReceiveDetail;
import com.dravovio.shougong.model.kotlin.DiscussParentEntity;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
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
 * 收到的设计征集详情
 */
public class DesignSolicitationByReceiveDetailActivity extends AbstractPictureCloudControllerActivity {
    @BindView(R.id.detail_user_head)
    CircleImageView mDetailUserHead;
    @BindView(R.id.detail_user_name)
    TextView mDetailUserName;
    @BindView(R.id.detail_follow)
    TextView mDetailFollow;
    @BindView(R.id.item_title)
    TextView mItemTitle;
    @BindView(R.id.item_desc)
    TextView mItemDesc;
    @BindView(R.id.item_pictures)
    RecyclerView mItemPictures;
    @BindView(R.id.detail_want)
    Button mDetailWant;
    @BindView(R.id.detail_user_sign)
    TextView mDetailUserSign;
    @BindView(R.id.item_time)
    TextView mItemTime;
    @BindView(R.id.discuss_label)
    WidgetLabel mDiscussLabel;
    @BindView(R.id.comment)
    RecyclerView mComment;
    @BindView(R.id.discuss_footer)
    DiscussFooter mDiscussFooter;
    @BindView(R.id.detail_collect)
    TextView mControllerByCollect;
    @BindView(R.id.detail_like)
    TextView mControllerByPraise;
    @BindView(R.id.comment_number)
    TextView mControllerByComment;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Null until the first successful detail response; the click handlers, share action and UI
     * fill check it before use.
     */
    private DesignSolicitationByReceiveDetail designByReceiveDetail;
    //点赞、收藏、关注
    private DesignSolicitationByReceiveRequestImpl designByReceiveImpl = new DesignSolicitationByReceiveRequestImpl();
    /**
     * Last clicked control, "0" for praise or "1" for collect; it is sent as the request type and
     * tells the shared callback which counter to change.
     */
    private String curClickPraiseOrCollectType = "0";
    private AttentionImpl attentionImpl = new AttentionImpl();

    @Override
    protected void setRightMenu(int rightMenuBg, boolean showAdd) {
        // Ignores the passed values so the right menu always shows the share icon with the add
        // flag on.
        super.setRightMenu(R.drawable.icon_share, true);
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        //分享
        if (designByReceiveDetail != null) {
            // Stays empty if the first image cannot be extracted; the exception is only printed,
            // so sharing still goes ahead without a picture.
            String image = "";
            try {
                // Takes the first entry of the detail's image JSON list and passes it with 500 to
                // GlideUtils.intercept.
                image = GlideUtils.intercept(StringUtil.getFirstOnJsonList(designByReceiveDetail.getDesignListDetailImage()), 500);
            }catch (Exception e){
                e.printStackTrace();
            }
            // The link is built from getFkDesignListId, not from the instruct id used for the
            // detail request; the text is the detail content with the default share description
            // given as the fallback.
            new Share().setTitle(getString(R.string.share_default_title))
                    .setImageUrl(image)//图片路径
                    .setText(StringUtil.emptyExtra(designByReceiveDetail.getDesignListDetailContent(), getString(R.string.share_default_desc)))//说明
                    .setTargetUrl(String.format("http://m.designshare.example/html/html/designList.html?id=%s", designByReceiveDetail.getFkDesignListId()))
                    .to(this);
        }
    }

    //从上一界面传过来的设计征集ID
    private String getInstructId() {
        // Returns "" instead of null when the extra is missing, so the detail request and the
        // praise/collect calls always get a non-null id.
        return TextUtils.isEmpty(getIntent().getStringExtra("instruct_id")) ? "" : getIntent().getStringExtra("instruct_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_treasure_instruct_detail;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.receive_instruct_detail));

        setRefreshViewLayout(mRefreshLayout);
        // This screen reuses the shared detail layout but hides its title and "want" button.
        mItemTitle.setVisibility(View.GONE);
        mDetailWant.setVisibility(View.GONE);
        //评论
        mDiscussLabel.setTitles("评论");
        // Nested scrolling is off so the comment list does not scroll by itself and moves with the
        // surrounding refresh layout.
        mComment.setNestedScrollingEnabled(false);
        mComment.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must be created before getDiscussAdapter is passed to the list and given
        // listeners below.
        initDiscussAdapter();
        mComment.setAdapter(getDiscussAdapter());

        //照片墙
        mItemPictures.setNestedScrollingEnabled(false);
        mItemPictures.setLayoutManager(new LinearLayoutManager(this));
        mItemPictures.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_white_space));
        // Same order as for comments: create the picture adapter, then attach it.
        initPictureAdapter();
        mItemPictures.setAdapter(getMPictureInfoOnAliCloudAdapter());
        setDiscussFooter(mDiscussFooter);
        mDiscussFooter.setOnMoreListener(new DiscussFooter.OnMoreListener() {
            @Override
            public void onMore(View v) {
                //查看更多评论
                jumpToComment();
            }

            @Override
            public void onReload(View v) {
                // Resetting to the first page first makes _onDiscussListNext clear the old rows
                // instead of appending duplicates.
                initPage();
                getDiscussList();
            }
        });
        getDiscussAdapter().setOnClicksListener(new UniversalDiscussAdapter.OnClicksListener() {
            @Override
            public void onReply(@NotNull View view, int listItemPosition, int replyItemPosition) {
                jumpToPublishDiscuss(listItemPosition, replyItemPosition);
            }

            @Override
            public void onPraise(@NotNull View view, int listItemPosition, int replyItemPosition) {
                onDiscussPraise(listItemPosition, replyItemPosition);
            }

            @Override
            public void onDelete(@NotNull View view, int listItemPosition, int replyItemPosition) {
                onDiscussDelete(listItemPosition, replyItemPosition);
            }

            @Override
            public void onExpandMore(@NotNull View layoutView, @NotNull ProgressBar anim, int listItemPosition, int replyItemPosition) {
                onExpandMoreReply(anim, listItemPosition);
            }

            @Override
            public void onPackUp(@NotNull View btnPackUp, int listItemPosition, int replyItemPosition) {
                onPackUpReply(mComment, listItemPosition);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reruns initData; comments are reloaded only once the new detail
                // arrives in fillToUI.
                initData();
            }
        });

    }

    private void jumpToComment(){
        Intent intent = new Intent(this, UniversalDiscussActivity.class);
        // "10" is the detail type this screen passes to the shared discussion activity along with
        // the id from the superclass.
        intent.putExtra("production_id", getDiscussTypeOfDetailId());
        intent.putExtra("detail_type", "10");
        startActivity(intent);
    }

    @Override
    protected void initData() {
        getDesignSolicitationReceiveDetail();
        // The praise/collect callback is registered again each time initData runs.
        praiseOrCollectCallback();
    }

    private void getDesignSolicitationReceiveDetail() {
        // The full placeholder appears only while nothing has loaded yet; later refreshes keep the
        // current content on screen.
        if (isInitLoading) {
            WarnningUtils.init().setLoadingPlaceholder(mLoadingWarnning);
        }
        Api.connOnKotlin().designSolicitationByReceiveDetail(getInstructId(), AccountUtil.getToken())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<DesignSolicitationByReceiveDetail>(this) {
                    @Override
                    protected boolean showDialog() {
                        // No progress dialog; the placeholder or the refresh header shows progress
                        // instead.
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        viewRefresh(mRefreshLayout);
                        // Clearing the flag makes later reloads skip the placeholder.
                        setInitLoading(false);
                    }

                    @Override
                    protected void _onNext(DesignSolicitationByReceiveDetail designSolicitationByReceiveDetail) {
                        designByReceiveDetail = designSolicitationByReceiveDetail;
                        fillToUI();
                    }

                    @Override
                    protected void _onError(String message) {
                        Toasts.show(message);
                        // The refresh is ended with a failed result.
                        viewRefresh(mRefreshLayout, false);
                        // The flag stays true only if no detail has loaded yet, so a first-load
                        // failure still uses the placeholder on retry.
                        setInitLoading(designByReceiveDetail == null);
                        WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                            @Override
                            public void onReload(View v) {
                                // The reload button forces the placeholder back on before retrying
                                // the whole load.
                                setInitLoading(true);
                                initData();
                            }
                        });
                    }
                });
    }

    private void fillToUI() {
        if (designByReceiveDetail != null) {
            // The current user's own post gets a plain name; any other author gets a contact icon
            // span that opens IM when the user is online and the author id and name are both
            // non-empty.
            if (AccountUtil.getUserId().equals(designByReceiveDetail.getUserId())) {
                mDetailUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(this, designByReceiveDetail.getUserName()));
            } else {
                mDetailUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(this,
                        R.drawable.icon_contact_he,
                        designByReceiveDetail.getUserName(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AccountUtil.isOnline(v.getContext())
                                        && !TextUtils.isEmpty(designByReceiveDetail.getUserId())
                                        && !TextUtils.isEmpty(designByReceiveDetail.getUserName())) {
                                    contactOnIM(designByReceiveDetail.getUserId(), designByReceiveDetail.getUserName());
                                }
                            }
                        }
                ));
                // Without LinkMovementMethod the clickable span in the name would not receive
                // taps.
                mDetailUserName.setMovementMethod(LinkMovementMethod.getInstance());
            }

            mItemTime.setText(TimeUtil.getFeedsTime(designByReceiveDetail.getDesignListDetailTime()));
            mItemDesc.setText(designByReceiveDetail.getDesignListDetailContent());
            // Hidden when the content is null or empty so no blank gap remains.
            mItemDesc.setVisibility(designByReceiveDetail.getDesignListDetailContent() != null &&
                    !TextUtils.isEmpty(designByReceiveDetail.getDesignListDetailContent()) ?
                    View.VISIBLE : View.GONE);
            // The follow button is hidden only for the user's own work, which isSelfProduction
            // also requires the user to be online.
            mDetailFollow.setVisibility(isSelfProduction(designByReceiveDetail.getUserId()) ?
                    View.GONE : View.VISIBLE);
            GlideUtils.getInstance().loadImageAtHead(this, mDetailUserHead, designByReceiveDetail.getUserPhoto());

            refreshControll();

            // Hides the loading warning, then starts comments at page one; comments therefore load
            // only after the detail succeeds.
            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
            initPage();
            getDiscussList();
            //照片墙
            invokePictureController(designByReceiveDetail.getDesignListDetailImage());
        }
    }

    //点赞、收藏、关注
    private void refreshControll() {
        if (designByReceiveDetail != null) {
            // Counts are server strings shown as they are; the praise/collect callback later
            // parses them as integers.
            mControllerByCollect.setText(designByReceiveDetail.getDesignListDetailCollectnumber());
            mControllerByPraise.setText(designByReceiveDetail.getDesignListDetailThumbnumber());
            mControllerByCollect.setSelected(designByReceiveDetail.isCollect());
            mControllerByPraise.setSelected(designByReceiveDetail.isPraise());
            // Followed shows the follow_exist text with medium_black; not followed shows
            // follow_add in orange, each with its own background.
            mDetailFollow.setText(getString(designByReceiveDetail.isAttention() ? R.string.follow_exist : R.string.follow_add));
            mDetailFollow.setBackgroundResource(designByReceiveDetail.isAttention() ? R.drawable.bg_follow_selector : R.drawable.bg_follow_cancel_selector);
            mDetailFollow.setTextColor(getResources().getColor(designByReceiveDetail.isAttention() ? R.color.medium_black : R.color.orange));
        }
    }

    /**
     * 是否是自己的作品
     */
    protected boolean isSelfProduction(String userid) {
        // False whenever the app is offline, even if the ids match.
        return BaseApp.init().isOnLine() && AccountUtil.getUserId().equals(userid);
    }

    @Override
    public void _onDiscussListComplete() {
        super._onDiscussListComplete();
    }

    @Override
    public void _onDiscussListNext(@Nullable MeasureListContainer<DiscussParentEntity> data) {
        if (data != null) {
            // The total from each page updates both the comment label and the bottom counter.
            mDiscussLabel.setNum(data.getTotalComment());
            mControllerByComment.setText(data.getTotalComment());
            //刷新
            if (isFirstPage()) {
                getDiscussAdapter().clear();
            }
            getDiscussAdapter().addAll(getDiscussAdapter().getItemCount(), data.getRows());
        }
        super._onDiscussListNext(data);
    }

    @Override
    public void _onDiscussListError(@Nullable String message) {
        super._onDiscussListError(message);
    }

    private void praiseOrCollectCallback() {
        designByReceiveImpl.setPraiseOrCollectCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String s) {
                // Runs only after the server accepts the change, so the screen is never updated
                // ahead of the server. Example: praised false with count "12" becomes praised
                // true, differ +1, count "13"; unpraising reverses it. The stored count must parse
                // as an integer.
                switch (curClickPraiseOrCollectType) {
                    case "0"://点赞
                        // isPraise is read again after thumber is rewritten, so the sign of the
                        // change follows the new state.
                        designByReceiveDetail.thumber = StringUtil.reverse(designByReceiveDetail.isPraise());
                        int praiseDiffer = designByReceiveDetail.isPraise() ? 1 : -1;
                        designByReceiveDetail.setDesignListDetailThumbnumber(String.valueOf(Integer.parseInt(designByReceiveDetail.getDesignListDetailThumbnumber()) + praiseDiffer));
                        break;
                    case "1"://收藏
                        // Same steps as praise, applied to the collect flag and the collect count.
                        designByReceiveDetail.collectiontype = StringUtil.reverse(designByReceiveDetail.isCollect());
                        int collectDiffer = designByReceiveDetail.isCollect() ? 1 : -1;
                        designByReceiveDetail.setDesignListDetailCollectnumber(String.valueOf(Integer.parseInt(designByReceiveDetail.getDesignListDetailCollectnumber()) + collectDiffer));
                        break;
                }
                // Redraws the counters and the selected states from the changed detail.
                refreshControll();
            }

            @Override
            public void _onError(String message) {
                NToast.build(DesignSolicitationByReceiveDetailActivity.this).show(message);
            }
        });
    }

    /**
     * 关注
     */
    protected void attention(String userId, String targetId) {
        // The requested follow state is worked out before the call and stored in focus only if the
        // server succeeds.
        final String type = StringUtil.reverse(designByReceiveDetail.isAttention()); //关注与否
        attentionImpl.onAttentionOrNot(this, userId, targetId, type);
        attentionImpl.setFollowDataInterfaceCallback(new InterfaceCallback<FollowData>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(FollowData followData) {
                designByReceiveDetail.focus = type;
                // The controls are not redrawn here; this event reaches onEventMainThread, which
                // calls refreshControll, and any other subscriber.
                EventBus.getDefault().post("attention");
            }

            @Override
            public void _onError(String message) {
                NToast.build(DesignSolicitationByReceiveDetailActivity.this).show(message);
            }
        });
    }

    @OnClick({R.id.detail_user_head, R.id.detail_follow,
            R.id.comment_box, R.id.detail_collect, R.id.detail_like, R.id.comment_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_user_head:
                if (designByReceiveDetail != null) {//profile
                    // Opens the author's profile with their user id.
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", designByReceiveDetail.getUserId());
                    startActivity(ProfileActivity.class, bundle);
                }
                break;
            case R.id.detail_follow:
                if (AccountUtil.isOnline(this) && designByReceiveDetail != null) {//attention
                    attention(AccountUtil.getUserId(), designByReceiveDetail.getUserId());
                }
                break;
            case R.id.detail_collect:
                if (AccountUtil.isOnline(this) && designByReceiveDetail != null) {//collect
                    curClickPraiseOrCollectType = "1";
                    // Passes the reverse of the current collect state, as the praise branch does
                    // with its ternary.
                    String cancel = StringUtil.reverse(!designByReceiveDetail.isCollect());
                    designByReceiveImpl.onPraseOrCollect(this, AccountUtil.getUserId(), getInstructId(), cancel, curClickPraiseOrCollectType);
                }
                break;
            case R.id.detail_like:
                if (AccountUtil.isOnline(this) && designByReceiveDetail != null) {//praise
                    curClickPraiseOrCollectType = "0";
                    String cancel = StringUtil.reverse(designByReceiveDetail.isPraise() ? false : true);
                    designByReceiveImpl.onPraseOrCollect(this, AccountUtil.getUserId(), getInstructId(), cancel, curClickPraiseOrCollectType);
                }
                break;
            case R.id.detail_comment:
                if (designByReceiveDetail != null) {//comment
                    jumpToComment();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Events are matched by their string form, so posted String events work directly.
        switch (event.toString()) {
            case "attention"://关注
                if (designByReceiveDetail != null) {
                    refreshControll();
                }
                break;
            // A new comment posted elsewhere reloads the list from page one.
            case "production_discuss"://评论
                initPage();
                getDiscussList();
                break;
        }
    }
}

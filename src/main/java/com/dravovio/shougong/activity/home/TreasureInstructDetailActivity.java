/*
 * Shows one treasure-guide entry. initData fetches the detail by the intent's instruct id, and
 * only a successful response runs fillToUI. fillToUI fills in the author, text and follow, praise
 * and collect state, then resets to the first comment page, loads comments and starts the picture
 * list. Praise and collect share one request helper and one callback, so
 * curClickPraiseOrCollectType must be set before each request to tell the callback which flag and
 * count to change. Follow results and new comments arrive as EventBus strings, which either redraw
 * the controls or reload the comments.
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
import com.dravovio.shougong.impl.kotlin.TreasureRequestImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.kotlin.DiscussParentEntity;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.model.kotlin.TreasureInstructDetail;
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

/*Description: 寻宝指南详情*/
public class TreasureInstructDetailActivity extends AbstractPictureCloudControllerActivity {
    @BindView(R.id.detail_user_head)
    CircleImageView mDetailUserHead; // 用户头像
    @BindView(R.id.detail_follow)
    TextView mDetailFollow; // 关注按钮
    @BindView(R.id.detail_user_name)
    TextView mDetailUserName; // 用户名
    @BindView(R.id.detail_user_sign)
    TextView mDetailUserSign; // 用户标签
    @BindView(R.id.item_title)
    TextView mItemTitle; // 标题
    @BindView(R.id.item_time)
    TextView mItemTime; // 发布时间
    @BindView(R.id.item_desc)
    TextView mItemDesc; // 描述
    @BindView(R.id.item_pictures)
    RecyclerView mItemPictures; // 图片列表

    /**
     * Shows the collect count and, through its selected state, whether the current user has
     * collected the entry; refreshControll sets both.
     */
    @BindView(R.id.detail_collect)
    TextView mControllerByCollect;
    @BindView(2131690639)
    TextView mControllerByComment; // 评论数
    @BindView(R.id.detail_like) // 点赞功能
    TextView mControllerByPraise;
    @BindView(R.id.comment)
    RecyclerView mComment; // 评论

    @BindView(R.id.detail_want)
    Button mDetailWant; // 想要（此页隐藏）
    @BindView(R.id.discuss_label)
    WidgetLabel mDiscussLabel;
    @BindView(R.id.discuss_footer)
    DiscussFooter mDiscussFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Holds the last detail from the server and stays null until the first successful fetch; the
     * click handlers check it before they send any request.
     */
    private TreasureInstructDetail treasureDetail;
    private TreasureRequestImpl treasureRequestImpl = new TreasureRequestImpl(); // 点赞收藏

    /**
     * "0" selects praise and "1" selects collect. The shared praise/collect callback reads this
     * field after the response arrives, so a click must set it just before calling
     * onPraseOrCollect.
     */
    private String curClickPraiseOrCollectType = "0"; // 当前点击的点赞或收藏类型,默认点赞
    private AttentionImpl attentionImpl = new AttentionImpl();

    /**
     * Ignores the arguments it is given and always installs the share icon with tinting on.
     */
    @Override
    protected void setRightMenu(int menuId, boolean tint) {
        super.setRightMenu(R.drawable.icon_share, true);
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        // Sharing needs the loaded detail, so before the first fetch succeeds a click does nothing
        // beyond the superclass handling.
        if (treasureDetail != null) {
            String curImage = "";
            // If the first image cannot be taken from the JSON list, the exception is only logged
            // and sharing goes ahead with an empty image URL.
            try {
                curImage = GlideUtils.intercept(StringUtil.getFirstOnJsonList(treasureDetail.getNeedReleaseDetailImage()), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The target page is keyed by the detail's release id, not by the instruct id from the
            // intent.
            new Share().setTitle(getString(R.string.share_default_title))
                    .setImageUrl(curImage)
                    .setText(StringUtil.emptyExtra(treasureDetail.getNeedReleaseDetailContent(), getString(R.string.share_default_desc)))
                    .setTargetUrl(String.format("http://m.share-host.example/html/html/treasure.html?id=%s", treasureDetail.getFkNeedReleaseId())).to(this);
        }
    }

    private String getInstructId() {
        // Returns "" rather than null when the extra is missing or empty, so the request calls
        // below always get a non-null id.
        return TextUtils.isEmpty(getIntent().getStringExtra("instruct_id")) ? "" : getIntent().getStringExtra("instruct_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_treasure_instruct_detail;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.treasure_instruct_detail));
        setRefreshViewLayout(mRefreshLayout);

        mItemTitle.setVisibility(View.GONE);
        mDetailWant.setVisibility(View.GONE);
        mDiscussLabel.setTitles("评论");
        // Nested scrolling is turned off so the comment list scrolls with the outer page instead
        // of on its own.
        mComment.setNestedScrollingEnabled(false);
        mComment.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before it is handed to the RecyclerView here and before the click
        // listener is attached below.
        initDiscussAdapter();
        mComment.setAdapter(getDiscussAdapter());

        mItemPictures.setNestedScrollingEnabled(false);
        mItemPictures.setLayoutManager(new LinearLayoutManager(this));
        mItemPictures.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_white_space));
        initPictureAdapter();
        mItemPictures.setAdapter(getMPictureInfoOnAliCloudAdapter());

        // "More" loads the next comment page, while "reload" first resets to page one and then
        // loads.
        mDiscussFooter.setOnMoreListener(new DiscussFooter.OnMoreListener() {
            @Override
            public void onMore(View view) {
                getDiscussList();
            }

            @Override
            public void onReload(View view) {
                initPage();
                getDiscussList();
            }
        });
        setDiscussFooter(mDiscussFooter);
        // Each comment action passes the parent and child positions to the inherited handlers;
        // expand and pack-up use only the parent position.
        getDiscussAdapter().setOnClicksListener(new UniversalDiscussAdapter.OnClicksListener() {
            @Override
            public void onReply(@NotNull View view, int currentParentPosition, int currentChildPosition) {
                jumpToPublishDiscuss(currentParentPosition, currentChildPosition);
            }

            @Override
            public void onPraise(@NotNull View view, int currentParentPosition, int currentChildPosition) {
                onDiscussPraise(currentParentPosition, currentChildPosition);
            }

            @Override
            public void onDelete(@NotNull View view, int currentParentPosition, int currentChildPosition) {
                onDiscussDelete(currentParentPosition, currentChildPosition);
            }

            @Override
            public void onExpandMore(@NotNull View view, @NotNull ProgressBar progressBar, int currentParentPosition, int currentChildPosition) {
                onExpandMoreReply(progressBar, currentParentPosition);
            }

            @Override
            public void onPackUp(@NotNull View view, int currentParentPosition, int currentChildPosition) {
                onPackUpReply(mComment, currentParentPosition);
            }
        });
        // Pull-to-refresh runs initData again, which fetches the detail again and, on success,
        // restarts the comments from page one.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        getTreasureDetail();
        // The praise/collect callback is installed here rather than in initView, so it is set
        // again on every refresh and reload.
        praiseOrCollectCallback();
    }

    private void getTreasureDetail() {
        // The full-screen loading placeholder appears only during the initial load; later
        // refreshes show progress through the pull-to-refresh header.
        if (isInitLoading) {
            WarnningUtils.init().setLoadingPlaceholder(mLoadingWarnning);
        }
        Api.connOnKotlin().treasureDetail(getInstructId(), AccountUtil.getToken())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<TreasureInstructDetail>(this) {
                    @Override
                    protected boolean showDialog() {
                        // No progress dialog is shown, because the placeholder or the refresh
                        // header already shows that loading is under way.
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        viewRefresh(mRefreshLayout);
                        // Clears the initial-load flag, so later fetches skip the placeholder.
                        setInitLoading(false);
                    }

                    @Override
                    protected void _onNext(TreasureInstructDetail response) {
                        treasureDetail = response;
                        fillToUI();
                    }

                    @Override
                    protected void _onError(String message) {
                        Toasts.show(message);
                        viewRefresh(mRefreshLayout, false);
                        // Stays in initial-loading mode only if no detail has been shown yet; the
                        // reload button below sets the flag back to true before trying again.
                        setInitLoading(treasureDetail == null);
                        WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                            @Override
                            public void onReload(View view) {
                                setInitLoading(true);
                                initData();
                            }
                        });
                    }
                });
    }

    private void fillToUI() {
        if (treasureDetail != null) {
            // For the user's own entry the name is plain text. For anyone else it gets a contact
            // icon span whose click opens an IM chat, and that span needs LinkMovementMethod to
            // receive clicks.
            if (AccountUtil.getUserId().equals(treasureDetail.getUserId())) {
                mDetailUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(this,
                        treasureDetail.getUserName()));
            } else {
                mDetailUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(this,
                        R.drawable.icon_contact_he, treasureDetail.getUserName(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A chat starts only if the online check passes and both the
                                // author id and the author name are non-empty.
                                if (AccountUtil.isOnline(v.getContext()) && !TextUtils.isEmpty(treasureDetail.getUserId()) && !TextUtils.isEmpty(treasureDetail.getUserName())) {
                                    contactOnIM(treasureDetail.getUserId(), treasureDetail.getUserName());
                                }
                            }
                        }));
                mDetailUserName.setMovementMethod(LinkMovementMethod.getInstance());
            }
            mItemTime.setText(TimeUtil.getFeedsTime(treasureDetail.getNeedReleaseDetailTime()));
            mItemDesc.setText(treasureDetail.getNeedReleaseDetailContent());
            // The description is hidden when the content is null or empty.
            mItemDesc.setVisibility((treasureDetail.getNeedReleaseDetailContent() == null || TextUtils.isEmpty(treasureDetail.getNeedReleaseDetailContent())) ? View.GONE : View.VISIBLE);
            // The follow button is hidden only when the user is logged in and is the author.
            mDetailFollow.setVisibility(isSelfProduction(treasureDetail.getUserId()) ? View.GONE : View.VISIBLE);
            GlideUtils.getInstance().loadImageAtHead(this, mDetailUserHead, treasureDetail.getUserPhoto());
            refreshControll();// 初始化点赞和收藏
            WarnningUtils.init().setWarnning(mLoadingWarnning, false);

            // Resetting to the first page makes _onDiscussListNext clear the adapter before adding
            // rows, so a refresh replaces the comment list instead of appending to it.
            initPage();
            getDiscussList();
            invokePictureController(treasureDetail.getNeedReleaseDetailImage());
        }
    }

    private void refreshControll() {
        if (treasureDetail != null) {
            // The counts are shown as the strings the server sent, and the selected state switches
            // the highlighted look of each control.
            mControllerByCollect.setText(treasureDetail.getNeedReleaseDetailCollectionnumber());
            mControllerByPraise.setText(treasureDetail.getNeedReleaseDetailThumbnumber());
            mControllerByCollect.setSelected(treasureDetail.isCollect());
            mControllerByPraise.setSelected(treasureDetail.isPraise());
            // When followed, the button shows the follow_exist text in medium black; otherwise it
            // shows the follow_add text in orange.
            mDetailFollow.setText(getString(treasureDetail.isAttention() ? R.string.follow_exist : R.string.follow_add));
            mDetailFollow.setBackgroundResource(treasureDetail.isAttention() ? R.drawable.bg_follow_selector : R.drawable.bg_follow_cancel_selector);
            mDetailFollow.setTextColor(getResources().getColor(treasureDetail.isAttention() ? R.color.medium_black : R.color.orange));
        }
    }

    protected boolean isSelfProduction(String userId) {
        // 已登录且为本人发布
        return BaseApp.init().isOnLine() && AccountUtil.getUserId().equals(userId);
    }

    @Override
    public void _onDiscussListComplete() {
        super._onDiscussListComplete();
    }

    @Override
    public void _onDiscussListNext(@Nullable MeasureListContainer<DiscussParentEntity> discussRsp) {
        if (discussRsp != null) {
            // Each page updates both the comment label and the comment count with the total sent
            // in that response.
            mDiscussLabel.setNum(discussRsp.getTotalComment());
            mControllerByComment.setText(discussRsp.getTotalComment());
            // The first page clears the old rows, and later pages are appended after the current
            // last item.
            if (isFirstPage()) {
                getDiscussAdapter().clear();
            }
            getDiscussAdapter().addAll(getDiscussAdapter().getItemCount(), discussRsp.getRows());
        }
        super._onDiscussListNext(discussRsp);
    }

    @Override
    public void _onDiscussListError(@Nullable String errorMsg) {
        super._onDiscussListError(errorMsg);
    }

    private void praiseOrCollectCallback() {
        treasureRequestImpl.setPraiseOrCollectCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(String response) {
                // The flag is rewritten first, so the step is taken from the new state: +1 if
                // isPraise() now returns true, otherwise -1. A count of "12" becomes "13" or "11".
                switch (curClickPraiseOrCollectType) {
                    case "0": // 点赞
                        treasureDetail.thumber = StringUtil.reverse(treasureDetail.isPraise());
                        int thumbStep = treasureDetail.isPraise() ? 1 : -1;
                        treasureDetail.setNeedReleaseDetailThumbnumber(String.valueOf(Integer.parseInt(treasureDetail.getNeedReleaseDetailThumbnumber()) + thumbStep));
                        break;
                    // Works the same way as praise, using the collect flag and the collection
                    // count.
                    case "1": // 收藏
                        treasureDetail.collectiontype = StringUtil.reverse(treasureDetail.isCollect());
                        int collectStep = treasureDetail.isCollect() ? 1 : -1;
                        treasureDetail.setNeedReleaseDetailCollectionnumber(String.valueOf(Integer.parseInt(treasureDetail.getNeedReleaseDetailCollectionnumber()) + collectStep));
                        break;
                }
                // Redraws the counts and selected states from the updated detail.
                refreshControll();
            }

            @Override
            public void _onError(String error) {
                // On failure the local flags and counts stay unchanged, so the controls keep their
                // old state.
                NToast.build(TreasureInstructDetailActivity.this).show(error);
            }
        });
    }

    protected void attention(String userId, String userMid) {
        // The type is worked out from the follow state before the request. On success the callback
        // stores it as the new focus value and posts "attention", which onEventMainThread turns
        // into refreshControll.
        final String type = StringUtil.reverse(treasureDetail.isAttention());
        attentionImpl.onAttentionOrNot(TreasureInstructDetailActivity.this, userId, userMid, type);
        attentionImpl.setFollowDataInterfaceCallback(new InterfaceCallback<FollowData>() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(FollowData response) {
                treasureDetail.focus = (type);
                EventBus.getDefault().post("attention");
            }

            @Override
            public void _onError(String error) {
                NToast.build(TreasureInstructDetailActivity.this).show(error);
            }
        });
    }

    @OnClick({2131690656, 2131690657, 2131690639, 2131690687, 2131690686, 2131690688})
    public void onViewClicked(View view) {
        // Praise, collect and follow need both the online check and a loaded detail, while the
        // avatar needs only the loaded detail.
        switch (view.getId()) {
            case 2131690639: // 评论
                jumpToComment();
                break;
            case R.id.detail_collect: // 收藏
                if (AccountUtil.isOnline(this) && treasureDetail != null) {
                    curClickPraiseOrCollectType = "1";
                    // The collect request is sent with type "1" and a value derived from the
                    // negated current collect state.
                    String cancelStr = StringUtil.reverse(!treasureDetail.isCollect());
                    treasureRequestImpl.onPraseOrCollect(this, AccountUtil.getUserId(), getInstructId(), cancelStr, curClickPraiseOrCollectType);
                }
                break;
            case R.id.detail_like: // 点赞
                if (AccountUtil.isOnline(this) && treasureDetail != null) {
                    curClickPraiseOrCollectType = "0";
                    // The praise request is built the same way from the praise state, with type
                    // "0".
                    String cancelStr = StringUtil.reverse(!treasureDetail.isPraise());
                    treasureRequestImpl.onPraseOrCollect(this, AccountUtil.getUserId(), getInstructId(), cancelStr, curClickPraiseOrCollectType);
                }
                break;
            case R.id.detail_user_head: // 头像
                if (treasureDetail != null) {
                    Bundle bundle = new Bundle();
                    // The profile screen receives the author's id under "user_id".
                    bundle.putString("user_id", treasureDetail.getUserId());
                    startActivity(ProfileActivity.class, bundle);
                }
                break;
            case R.id.detail_follow: // 关注
                if (AccountUtil.isOnline(this) && treasureDetail != null) {
                    attention(AccountUtil.getUserId(), treasureDetail.getUserId());
                }
                break;
        }
    }

    private void jumpToComment() {
        Intent intent = new Intent(this, UniversalDiscussActivity.class);
        // Opens the full discussion screen, keyed by the discussion detail id and detail type "4".
        intent.putExtra("production_id", getDiscussTypeOfDetailId());
        intent.putExtra("detail_type", "4");
        startActivity(intent);
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Events are matched by their toString value, so the plain strings posted with EventBus,
        // such as "attention" here, select the branch.
        switch (event.toString()) {
            case "attention":
                if (treasureDetail != null) {
                    refreshControll(); // 关注
                }
                break;
            case "production_discuss": // 评论
                // A new comment makes the list reload from page one, so the adapter is cleared and
                // filled again.
                initPage();
                getDiscussList();
                break;
        }
    }
}

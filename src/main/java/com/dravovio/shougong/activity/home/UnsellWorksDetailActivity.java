/*
 * Shows the detail of one work, looked up by id. initView sets up the picture list, the comment
 * list, the comment footer, the comment click handlers and pull-to-refresh. initData then requests
 * the detail and registers the praise and collect callbacks. When the detail arrives, fillToUI
 * fills the header, counters and follow button, resets comment paging and loads the first comment
 * page and the picture info. Praise, collect and follow clicks send the toggled state to their
 * controllers, and the success callbacks flip the local flag and redraw. mWorkDetailsData is the
 * shared state, and each handled click in onViewClicked does nothing while it is null. Event bus
 * strings either reload the comments or redraw the counters.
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
import com.dravovio.shougong.activity.works.AskToBuyActivity;
import com.dravovio.shougong.adapter.kotlin.UniversalDiscussAdapter;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.impl.ProductionCollectPraiseControllImpl;
import com.dravovio.shougong.impl.ProductionDetailImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.interf.kotlin.BlacklistCallbackInterface;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.LikeWorkData;
import com.dravovio.shougong.model.WorkDetailsData;
import com.dravovio.shougong.model.kotlin.DiscussParentEntity;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.util.Toasts;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.util.kotlin.BlacklistUtils;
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
 * 非售卖作品详情
 */
public class UnsellWorksDetailActivity extends AbstractPictureCloudControllerActivity {


    @BindView(R.id.detail_user_head)
    CircleImageView mDetailUserHead;
    @BindView(R.id.detail_user_name)
    TextView mDetailUserName;
    @BindView(R.id.detail_user_sign)
    TextView mDetailUserSign;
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
    @BindView(R.id.detail_collect)
    TextView mControllerByCollect;
    @BindView(R.id.detail_like)
    TextView mControllerByPraise;
    @BindView(R.id.detail_comment)
    TextView mControllerByComment;

    @BindView(R.id.item_time)
    TextView mItemTime;
    @BindView(R.id.discuss_label)
    WidgetLabel mDiscussLabel;
    @BindView(R.id.comment)
    RecyclerView mComment;
    @BindView(R.id.discuss_footer)
    DiscussFooter mDiscussFooter;
    @BindView(R.id.sr_work_detail)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Last detail received. It stays null until the first successful load and is kept after a
     * later load error. The click handlers and callbacks read it and also change it in place.
     */
    private WorkDetailsData mWorkDetailsData;

    /**
     * Id sent with the detail, collect and praise requests and passed to the comment screen.
     * onNewIntent replaces it.
     */
    private String productionId;
    private String recordeProductionId;

    /**
     * Loads the work detail. getWorksDetail registers a fresh result callback on this same
     * instance each time it runs.
     */
    protected ProductionDetailImpl mProductionDetailImpl = new ProductionDetailImpl();

    /**
     * Sends collect and praise toggles. Its two result callbacks are set once per initData call by
     * praiseOrCollectCallback.
     */
    protected ProductionCollectPraiseControllImpl mAttentionCollectPraiseControllImpl = new ProductionCollectPraiseControllImpl();

    /**
     * Ignores both arguments and always installs the share icon as a logo-style menu.
     */
    @Override protected void setRightMenu(int textOrId, boolean isLogoMenu) {
        super.setRightMenu(R.drawable.icon_share, true);
    }

    @Override public void onRightClicked(View v) {
        super.onRightClicked(v);

        // Sharing is possible only after a detail has loaded. The image URL is the first entry of
        // the picture JSON list, passed through GlideUtils.intercept with 500. If either step
        // throws, the exception is printed and the share still goes out with an empty image URL.
        if (null != mWorkDetailsData) {
            String shareImgUrl = "";

            try {
                shareImgUrl = GlideUtils.intercept(StringUtil.getFirstOnJsonList(mWorkDetailsData.details.productionPicture), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Title and text go through StringUtil.emptyExtra with the default share strings. The
            // target link carries fkProductionListId, not productionId, together with a fixed type
            // of "0".
            new Share()
                    .setTitle(StringUtil.emptyExtra(mWorkDetailsData.details.productionName, getString(R.string.share_default_title)))
                    .setImageUrl(shareImgUrl)
                    .setText(StringUtil.emptyExtra(mWorkDetailsData.details.productionContent, getString(R.string.share_default_desc)))
                    .setTargetUrl(String.format("http://m.crafts.example/html/html/readilyPai.html?snapshotId=%s&type=%s", mWorkDetailsData.details.fkProductionListId, "0"))
                    .to(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_treasure_instruct_detail;
    }

    @Override
    protected void initView() {

        //标题
        setTitle(getString(R.string.works_detail));

        // Both fields start from the same id. recordeProductionId tracks the id whose detail was
        // last requested, so onNewIntent compares against the id currently shown.
        recordeProductionId = getDiscussTypeOfDetailId();

        productionId = getDiscussTypeOfDetailId();

        setRefreshViewLayout(mRefreshLayout);

        //评论
        mDiscussLabel.setTitles("评论");
        mDetailWant.setText(getString(R.string.find_it));
        // Nested scrolling is turned off so the list does not take drag gestures itself. Both
        // lists are laid out in full inside the surrounding page.
        mComment.setNestedScrollingEnabled(false);
        mComment.setLayoutManager(new LinearLayoutManager(this));
        //评论 adapter
        initDiscussAdapter();
        mComment.setAdapter(getDiscussAdapter());

        mItemPictures.setNestedScrollingEnabled(false);
        mItemPictures.setLayoutManager(new LinearLayoutManager(this));
        mItemPictures.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_white_space));
        //作品 adapter
        initPictureAdapter();
        mItemPictures.setAdapter(getMPictureInfoOnAliCloudAdapter());

        // Hands the footer to the base activity, which drives its loading and retry states during
        // comment paging.
        setDiscussFooter(mDiscussFooter);
        mDiscussFooter.setOnMoreListener(new DiscussFooter.OnMoreListener() {
            @Override
            public void onMore(View itemView) {
                // Fetches the next comment page and keeps the current paging position.
                getDiscussList();
            }

            @Override
            public void onReload(View itemView) {
                // Resets paging before fetching, so a retry starts again from the first page.
                initPage();
                getDiscussList();
            }
        });

        getDiscussAdapter().setOnClicksListener(new UniversalDiscussAdapter.OnClicksListener() {
            @Override
            public void onReply(@NotNull View itemView, int modelPosition, int replyPosition) {
                jumpToPublishDiscuss(modelPosition, replyPosition);
            }

            @Override
            public void onPraise(@NotNull View itemView, int modelPosition, int replyPosition) {
                onDiscussPraise(modelPosition, replyPosition);
            }

            @Override
            public void onDelete(@NotNull View itemView, int modelPosition, int replyPosition) {
                onDiscussDelete(modelPosition, replyPosition);
            }

            @Override
            public void onExpandMore(@NotNull View itemView, @NotNull ProgressBar progressBar, int modelPosition, int replyPosition) {
                // Only the comment position is passed on. replyPosition is not used for expanding
                // or for collapsing.
                onExpandMoreReply(progressBar, modelPosition);
            }

            @Override
            public void onPackUp(@NotNull View itemView, int modelPosition, int replyPosition) {
                onPackUpReply(mComment, modelPosition);
            }

        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull refresh reruns initData. That requests the detail again and registers the
                // praise and collect callbacks again.
                initData();
            }
        });
    }

    @Override
    protected void initData() {

        //详情
        getWorksDetail();

        praiseOrCollectCallback();
    }

    /**
     * The loading placeholder appears only while isInitLoading is set, meaning on the first load
     * or after an error that left nothing on screen. A success runs _onNext (which fills the UI)
     * and _onComplete (which stops the refresh and clears the initial-loading flag).
     */
    private void getWorksDetail() {
        /** 加载页的默认状态 */
        if (isInitLoading)
            WarnningUtils.init().setLoadingPlaceholder(mLoadingWarnning);

        mProductionDetailImpl.loadDetailByProduct(this, productionId, AccountUtil.getToken());
        mProductionDetailImpl.setProductDetailCallback(new InterfaceCallback<WorkDetailsData>() {
            @Override
            public void _onComplete() {
                viewRefresh(mRefreshLayout);
                //初始化
                setInitLoading(false);
            }

            @Override
            public void _onNext(WorkDetailsData data) {

                mWorkDetailsData = data;

                fillToUI();
            }

            @Override
            public void _onError(String message) {

                NToast.build(UnsellWorksDetailActivity.this).show(message);

                // Stops the refresh indicator with the false flag. A previously loaded detail
                // stays on screen.
                viewRefresh(mRefreshLayout, false);

                //初始化
                setInitLoading(null == mWorkDetailsData);

                WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                    @Override
                    public void onReload(View itemView) {
                        // A retry from the warning view turns initial-loading back on and reruns
                        // the whole initData chain.
                        setInitLoading(true);
                        initData();
                    }
                });
            }
        });
    }

    /**
     * Does nothing when no detail is held. Otherwise it fills every header field, redraws the
     * counters, hides the warning view and starts the comments and pictures from scratch.
     */
    private void fillToUI() {

        if (null != mWorkDetailsData) {

            //用户名
            if (AccountUtil.getUserId().equals(mWorkDetailsData.details.userId)) {
                mDetailUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(this, mWorkDetailsData.details.userName));
            } else {
                mDetailUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(this, R.drawable.icon_contact_he, mWorkDetailsData.details.userName, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AccountUtil.isOnline(view.getContext())) {

                            if (!TextUtils.isEmpty(mWorkDetailsData.details.userId) && !TextUtils.isEmpty(mWorkDetailsData.details.userName)) {
                                contactOnIM(mWorkDetailsData.details.userId, mWorkDetailsData.details.userName);
                            }
                        }
                    }
                }));
                // Needed so the clickable span in the name receives touch events at all.
                mDetailUserName.setMovementMethod(LinkMovementMethod.getInstance());
            }

            //时间
            mItemTime.setText(TimeUtil.getFeedsTime(Long.parseLong(mWorkDetailsData.details.productionDetailsDatetime)));

            //关注
            mDetailFollow.setVisibility(isSelfProduction(mWorkDetailsData.details.userId) ? View.GONE : View.VISIBLE);

            //作品名称
            mItemTitle.setText(mWorkDetailsData.details.productionName);

            //作品描述
            mItemDesc.setText(mWorkDetailsData.details.productionContent);

            // The description view is hidden when the text is null or empty.
            mItemDesc.setVisibility((null == mWorkDetailsData.details.productionContent || TextUtils.isEmpty(mWorkDetailsData.details.productionContent)) ? View.GONE : View.VISIBLE);


            mDetailFollow.setVisibility(isSelfProduction(mWorkDetailsData.details.userId) ? View.GONE : View.VISIBLE);

            //头像
            GlideUtils.getInstance().loadImageAtHead(UnsellWorksDetailActivity.this, mDetailUserHead, mWorkDetailsData.details.userPhoto);

            //控件总入口
            refreshControll();

            //加载页
            WarnningUtils.init().setWarnning(mLoadingWarnning, false);

            //评论页重置
            initPage();

            //评论列表
            getDiscussList();

            //云端信息
            invokePictureController(mWorkDetailsData.details.productionPicture);
        }
    }


    @Override
    public void _onDiscussListComplete() {
        super._onDiscussListComplete();

    }

    /**
     * Sets the total count on both the label and the comment counter. The adapter is cleared on
     * the first page, and rows are always appended after the current last item. The base handler
     * runs afterwards even when data is null.
     */
    @Override
    public void _onDiscussListNext(@Nullable MeasureListContainer<DiscussParentEntity> data) {

        if (null != data) {

            mDiscussLabel.setNum(data.getTotalComment());
            mControllerByComment.setText(data.getTotalComment());

            //是否第一页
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


    /**
     * Redraws the counters and selection states from the held detail. When following, the button
     * shows the "following" text, the follow background and medium black text; otherwise it shows
     * the "add" text, the cancel background and orange text.
     */
    private void refreshControll() {

        if (null != mWorkDetailsData) {
            mControllerByCollect.setText(mWorkDetailsData.details.productionDetailCollectionnumber);
            mControllerByPraise.setText(mWorkDetailsData.details.productionDetailThumbnumber);

            mControllerByCollect.setSelected(mWorkDetailsData.details.isCollect());
            mControllerByPraise.setSelected(mWorkDetailsData.details.isPraise());


            mDetailFollow.setText(getString(mWorkDetailsData.details.isAttention() ? R.string.follow_exist : R.string.follow_add));
            mDetailFollow.setBackgroundResource(mWorkDetailsData.details.isAttention() ? R.drawable.bg_follow_selector : R.drawable.bg_follow_cancel_selector);
            mDetailFollow.setTextColor(getResources().getColor(mWorkDetailsData.details.isAttention() ? R.color.medium_black : R.color.orange));

        }
    }

    /**
     * True only when the app reports being online and the logged-in user id equals the author id.
     */
    protected boolean isSelfProduction(String userId) {
        return BaseApp.init().isOnLine() && AccountUtil.getUserId().equals(userId);
    }

    /**
     * Both callbacks apply the toggle locally only after the server succeeds. They flip the flag
     * from its current value, then add 1 if the new state is on or subtract 1 if it is off. For
     * example, a praise count of "7" that was not praised becomes praised with "8".
     */
    private void praiseOrCollectCallback() {

        mAttentionCollectPraiseControllImpl.setWorksPraiseInterfaceCallback(new InterfaceCallback<LikeWorkData>() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(LikeWorkData data) {
                // The praise update is skipped when data is null. The collect callback below has
                // no such check.
                if (null != data) {

                    mWorkDetailsData.details.thumber = StringUtil.reverse(mWorkDetailsData.details.isPraise());

                    int otherInt = mWorkDetailsData.details.isPraise() ? 1 : -1;

                    // The stored count must be a decimal integer string, or Integer.parseInt
                    // throws.
                    mWorkDetailsData.details.productionDetailThumbnumber = String.valueOf(Integer.parseInt(mWorkDetailsData.details.productionDetailThumbnumber) + otherInt);

                    //工具箱
                    refreshControll();
                }
            }

            @Override
            public void _onError(String message) {
                NToast.build(UnsellWorksDetailActivity.this).show(message);
            }
        });

        mAttentionCollectPraiseControllImpl.setWorksCollectInterfaceCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String myFavoriteDatas) {

                mWorkDetailsData.details.collectiontype = StringUtil.reverse(mWorkDetailsData.details.isCollect());

                int otherInt = mWorkDetailsData.details.isCollect() ? 1 : -1;

                mWorkDetailsData.details.productionDetailCollectionnumber = String.valueOf(Integer.parseInt(mWorkDetailsData.details.productionDetailCollectionnumber) + otherInt);

                //工具箱
                refreshControll();
            }

            @Override
            public void _onError(String message) {

                NToast.build(UnsellWorksDetailActivity.this).show(message);
            }
        });
    }

    /**
     * The target state is computed before the request and written to focus only on success. The
     * button is not redrawn directly; the "attention" case in onEventMainThread calls
     * refreshControll when that event arrives.
     */
    protected void attention(String myID, String attentionID) {

        final String type = StringUtil.reverse(mWorkDetailsData.details.isAttention());

        getAttentionImpl().onAttentionOrNot(this, myID, attentionID, type);
        getAttentionImpl().setFollowDataInterfaceCallback(new InterfaceCallback<FollowData>() {
            @Override public void _onComplete() {
            }

            @Override public void _onNext(FollowData data) {

                mWorkDetailsData.details.focus = type;

                //关注刷新
                EventBus.getDefault().post("attention");
            }

            @Override public void _onError(String message) {
                NToast.build(UnsellWorksDetailActivity.this).show(message);
            }
        });
    }


    /**
     * Opens the full comment screen for this work with detail type "0".
     */
    private void jumpToComment() {

        Intent intent = new Intent(this, UniversalDiscussActivity.class);

        intent.putExtra("production_id", productionId);
        intent.putExtra("detail_type", "0");

        startActivity(intent);
    }

    /**
     * Opens the ask-to-buy screen only when the blacklist check returns a value that
     * StringUtil.isTrue accepts; otherwise it shows the blacklist tip. The bundle carries
     * fkProductionListId, the first picture (skipped if the list cannot be parsed or is empty) and
     * the work name.
     */
    public void availableBlackList() {

        BlacklistUtils.Companion.init(this).checkAvailable(AccountUtil.getUserId(), true);
        BlacklistUtils.Companion.init(this).setBlacklistCallback(new BlacklistCallbackInterface() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(@Nullable String data) {

                if (!StringUtil.isTrue(data)) {
                    Toasts.show(getString(R.string.system_blacklist_tips));
                } else {

                    Bundle parms = new Bundle();
                    parms.putString("production_id", mWorkDetailsData.details.fkProductionListId);
                    try {
                        parms.putString("ask_buy_logo", StringUtil.jsonStrToList(mWorkDetailsData.details.productionPicture).get(0));
                    } catch (Exception e) {
                    }
                    parms.putString("ask_buy_title", mWorkDetailsData.details.productionName);
                    startActivity(AskToBuyActivity.class, parms);
                }
            }

            @Override
            public void _onError(@Nullable String message) {

            }
        });
    }

    /**
     * detail_share is bound here but has no case, so tapping it does nothing in this method.
     * Collect, like and follow also require the user to be online.
     */
    @OnClick({R.id.detail_want, R.id.detail_collect, R.id.detail_comment, R.id.detail_share, R.id.detail_like, R.id.detail_user_head, R.id.detail_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_want:

                if (null != mWorkDetailsData) {
                    availableBlackList();
                }

                break;

            case R.id.detail_comment:

                if (null != mWorkDetailsData) {
                    jumpToComment();
                }

                break;

            case R.id.detail_collect:

                if (AccountUtil.isOnline(this) && null != mWorkDetailsData) {

                    // The value sent is the reverse of the current collect state, meaning the
                    // state being requested.
                    String dynamics = StringUtil.reverse(mWorkDetailsData.details.isCollect());

                    mAttentionCollectPraiseControllImpl.onCollectOrNotByWorks(this, productionId, AccountUtil.getUserId(), AccountUtil.getToken(), dynamics);

                }

                break;

            case R.id.detail_like:

                if (AccountUtil.isOnline(this) && null != mWorkDetailsData) {

                    String dynamics = StringUtil.reverse(mWorkDetailsData.details.isPraise());

                    // The praise request takes a trailing true flag and no token, unlike the
                    // collect request.
                    mAttentionCollectPraiseControllImpl.onPraiseOrNotByWorks(this, productionId, AccountUtil.getUserId(), dynamics, true);

                }

                break;

            case R.id.detail_user_head:

                if (null != mWorkDetailsData) {
                    Bundle b = new Bundle();
                    b.putString("user_id", mWorkDetailsData.details.userId);
                    startActivity(ProfileActivity.class, b);
                }

                break;

            case R.id.detail_follow:

                if (AccountUtil.isOnline(this) && null != mWorkDetailsData) {

                    attention(AccountUtil.getUserId(), mWorkDetailsData.details.userId);
                }

                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reads the id from the new intent, and productionId changes even when no reload follows.
        productionId = getDiscussTypeOfDetailId(intent);

        // A reload happens only when the new id differs from the one last requested.
        // Returning to an earlier id refetches as well.
        if (!recordeProductionId.equals(productionId)) {
            recordeProductionId = productionId;
            getWorksDetail();
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);

        // "production_discuss" reloads comments from the first page. "attention" redraws the
        // counters and the follow button from the held detail.
        switch (event.toString()) {

            case "production_discuss":

                initPage();
                getDiscussList();

                break;

            case "attention":

                if (null != mWorkDetailsData)
                    refreshControll();

                break;
        }
    }

}

/*
 * Shows one want-to-buy post: the poster's name, avatar, time, text and picture, a follow button,
 * and a paged comment list with a composer. initData reads the post id from the launching intent,
 * and getWantDetailData fetches the detail for it. On success it fills the views, resets the
 * comment pager and reloads comments, then hands the single picture URL to the inherited picture
 * controller. The fetched WantsDetail is shared state that the click handlers, the follow toggle
 * and the event handler all read. Follow and comment changes come back as EventBus strings in
 * onEventMainThread, which refreshes the follow button or reloads comments.
 */
package com.dravovio.shougong.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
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
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.WantsDetail;
import com.dravovio.shougong.model.WantsDetailData;
import com.dravovio.shougong.model.kotlin.DiscussParentEntity;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.util.kotlin.TextAndImageSpan;
import com.dravovio.shougong.util.kotlin.emoji.EmojiUI;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.DiscussFooter;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLabel;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.kotlin.WidgetDiscuss;
import com.dravovio.shougong.widget.recyclerview.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 求购详情
 */
public class WantedDetailActivity extends AbstractPictureCloudControllerActivity {

    @BindView(R.id.scroller) NestedScrollView scroller;
    @BindView(R.id.item_title) TextView mItemTitle;
    @BindView(R.id.item_time) TextView mItemTime;
    @BindView(R.id.item_desc) TextView mItemDesc;
    @BindView(R.id.item_pictures) RecyclerView mItemPictures;

    @BindView(R.id.comment) RecyclerView mComment;
    @BindView(R.id.discuss_footer) DiscussFooter mDiscussFooter;
    @BindView(R.id.discuss_label) WidgetLabel mDiscussLabel;
    //作品操作栏，这里隐藏
    @BindView(R.id.production_controll) LinearLayout mProductionControll;
    @BindView(R.id.start_discuss) WidgetDiscuss mStartDiscuss;

    @BindView(R.id.detail_user_head) CircleImageView mDetailUserHead;
    @BindView(R.id.detail_user_name) TextView mDetailUserName;
    @BindView(R.id.detail_user_sign) TextView mDetailUserSign;
    @BindView(R.id.detail_follow) TextView mDetailFollow;

    @BindView(R.id.refresh_layout) SmartRefreshLayout mRefreshLayout;

    /**
     * Read from the intent's "want_buy_id" extra in initData and passed unchanged to the detail
     * request; it is read again from the intent on every refresh.
     */
    private String mWantId;             // 求购id
    /**
     * Null until the first successful fetch; handlers that read it check for null first, and the
     * error path uses it to decide whether the page still counts as a first load.
     */
    private WantsDetail wantsDetail ;   // 详情实体类

    /**
     * Builds a fresh EmojiUI on every call, over the composer's edit box, emoji panel and emoji
     * button plus the comment list and scroller, so each caller acts on a new instance tied to the
     * same views.
     */
    @Nullable
    @Override
    public EmojiUI getEmojiUI() {
        return new EmojiUI(this, mStartDiscuss.getDiscussView(), mStartDiscuss.getEmojiPanel(), mStartDiscuss.getEmojiBtn(),
                mComment, scroller);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_treasure_instruct_detail;
    }

    /**
     * The comment list and the picture list each get a vertical LinearLayoutManager with nested
     * scrolling off, so the outer NestedScrollView does all the scrolling. The adapters, footer,
     * composer and comment-action listeners are then hooked to the inherited discuss and picture
     * helpers.
     */
    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.want_to_buy_detail);

        setRefreshViewLayout(mRefreshLayout);

        mDiscussLabel.setTitles("评论");
        // The operation bar in the shared layout is hidden on this page, and the comment composer
        // is shown instead.
        mProductionControll.setVisibility(View.GONE);
        mStartDiscuss.setVisibility(View.VISIBLE);

        mComment.setLayoutManager(new LinearLayoutManager(this));
        mComment.setNestedScrollingEnabled(false);

        /* 作品图片 */
        mItemPictures.setNestedScrollingEnabled(false);
        mItemPictures.setLayoutManager(new LinearLayoutManager(this));
        mItemPictures.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_white_space));

        // initDiscussAdapter must create the adapter before getDiscussAdapter can hand it to the
        // list.
        initDiscussAdapter();
        mComment.setAdapter(getDiscussAdapter());

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getWantDetailData();
            }
        });

        initPictureAdapter();
        mItemPictures.setAdapter(getMPictureInfoOnAliCloudAdapter());
        setDiscussFooter(mDiscussFooter);

        // onMore loads the next comment page; onReload calls initPage first so that a retry starts
        // again from the first page.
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

        mStartDiscuss.setOnClicksListener(new WidgetDiscuss.OnClicksListener() {
            @Override
            public void onSendClick(@NotNull View view) {
                // Sends the composer text using the current target user id and discuss id, which
                // invokeDiscussPanel sets when the user taps reply on a comment.
                onDiscussOrReply(mStartDiscuss.getDiscussView(), null, getTargetUserId(), getDiscussId());
            }

            @Override
            public void onKeyBoardClick(@NotNull View view) {

            }

            @Override
            public void onImageSelectorClick(@NotNull View view, @Nullable Intent intent) {
                // Copies the post id, detail type, hint and reply context into the picker intent,
                // so that screen publishes against the same target as the composer.
                intent.putExtra("production_id", getDiscussTypeOfDetailId());
                intent.putExtra("detail_type", getDiscussType());
                intent.putExtra("discuss_hint", mStartDiscuss.getEditHint());
                intent.putExtra("replyed_user_id", getTargetUserId());
                intent.putExtra("discuss_id", getDiscussId());
            }
        });

        // Each comment action reports the comment's position and, for replies, the reply's
        // position; these are forwarded to the inherited discuss handlers.
        getDiscussAdapter().setOnClicksListener(new UniversalDiscussAdapter.OnClicksListener() {
            @Override
            public void onReply(@NotNull View view, final int discussPosition, final int replyPosition) {
                invokeDiscussPanel(mStartDiscuss, discussPosition, replyPosition);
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
            public void onExpandMore(@NotNull View view, @NotNull ProgressBar progressBar, int discussPosition, int replyPosition) {
                onExpandMoreReply(progressBar, discussPosition);
            }

            @Override
            public void onPackUp(@NotNull View view, int discussPosition, int replyPosition) {
                onPackUpReply(mComment, discussPosition);
            }
        });

        // Registered after the listener above, so this is the one a pull runs: it re-reads the id
        // from the intent and fetches the detail again.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
    }

    /* 跳转到评论页面 */
    private void jumpToComment(){
        // Opens the full comment screen for this post, using the same id and type that the
        // composer sends.
        Intent intent = new Intent(this, UniversalDiscussActivity.class);
        intent.putExtra("production_id", getDiscussTypeOfDetailId());
        intent.putExtra("detail_type", getDiscussType());
        startActivity(intent);
    }

    /* 数据初始化 */
    @Override
    protected void initData() {
        // 初始化数据
        mWantId = getIntent().getStringExtra("want_buy_id");
        getWantDetailData();
    }

    /* 求购详情数据获取 */
    private void getWantDetailData(){
        // The full-page loading placeholder is shown only on a first load; later refreshes rely on
        // the pull-to-refresh header.
        if (isInitLoading){
            WarnningUtils.init().setLoadingPlaceholder(mLoadingWarnning);
        }

        Api.connect()
                .getWantDetail(mWantId)
                .compose(RxHelper.<WantsDetailData>handleResult())
                .subscribe(new RxSubscriber<WantsDetailData>(this) {
                    @Override
                    protected boolean showDialog() {    // 是否展示加载框
                        // Returning false means no modal loading dialog; progress shows through
                        // the placeholder or the refresh header.
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Ends the refresh animation and clears the first-load flag, so later
                        // fetches skip the placeholder.
                        viewRefresh(mRefreshLayout);
                        setInitLoading(false);
                    }

                    @Override
                    protected void _onNext(WantsDetailData wantsDetailData) {
                        wantsDetail = wantsDetailData.tBuyDetail;
                        // The poster sees a plain name. Anyone else sees the name with a contact
                        // icon, and a tap on it opens an IM chat only when logged in and the
                        // poster's id and name are both non-empty.
                        if (AccountUtil.getUserId().equals(wantsDetail.userId)){
                            mDetailUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(WantedDetailActivity.this, wantsDetail.userName));
                        } else {
                            mDetailUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(WantedDetailActivity.this, R.drawable.icon_contact_he, wantsDetail.userName, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (AccountUtil.isOnline(view.getContext()) && !TextUtils.isEmpty(wantsDetail.userId) && !TextUtils.isEmpty(wantsDetail.userName)) {
                                        contactOnIM(wantsDetail.userId, wantsDetail.userName);
                                    }
                                }
                            }));
                            // LinkMovementMethod lets the clickable span inside the name receive
                            // taps.
                            mDetailUserName.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        // INVISIBLE, unlike GONE, keeps the title's space in the layout.
                        mItemTitle.setVisibility(View.INVISIBLE);

                        // Avatar load errors are caught and printed, so the rest of the detail
                        // still fills in.
                        try {
                            GlideUtils.getInstance().loadImageAtHead(WantedDetailActivity.this, mDetailUserHead, wantsDetail.userPhoto);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // time must be a string of digits; Long.parseLong throws
                        // NumberFormatException on null or on any other text.
                        mItemTime.setText(TimeUtil.getFeedsTime(Long.parseLong(wantsDetail.time)));
                        mItemDesc.setText(wantsDetail.buyDetailContent);
                        // The description shows only for non-empty content; null or "" hides it.
                        mItemDesc.setVisibility(wantsDetail.buyDetailContent != null && !TextUtils.isEmpty(wantsDetail.buyDetailContent) ? View.VISIBLE : View.GONE);
                        // The follow button is hidden when the post belongs to the logged-in user.
                        // When logged out, isSelfProduction returns false, so the button shows.
                        mDetailFollow.setVisibility(isSelfProduction(wantsDetail.userId) ? View.GONE : View.VISIBLE);

                        /* 刷新操作显隐 */
                        refreshControll();

                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);

                        /* 获取评论数据 */
                        initPage();
                        getDiscussList();

                        // 处理完了详情和评论那块，接着处理图片加载云这块了.
                        List<String> detailPics = new ArrayList<>();
                        // The detail carries one picture URL, so the controller gets a one-element
                        // list.
                        detailPics.add(wantsDetail.buyDetailPictureUrl);
                        invokePictureController(detailPics);
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(WantedDetailActivity.this).show(message);
                        viewRefresh(mRefreshLayout, false);
                        // The next attempt counts as a first load again only if no detail was ever
                        // loaded; after an earlier success, a failed refresh leaves the shown
                        // content in place.
                        setInitLoading(wantsDetail == null);
                        WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                            @Override
                            public void onReload(View view) {
                                // A retry is treated as a first load, so the full-page placeholder
                                // shows again.
                                setInitLoading(true);
                                initData();
                            }
                        });
                    }
                });
    }

    /* 刷新控制部分 */
    private void refreshControll(){
        // The follow button's text, background and text color all follow isAttention(); before the
        // detail loads this does nothing.
        if (wantsDetail != null) {
            mDetailFollow.setText(getString(wantsDetail.isAttention() ? R.string.follow_exist : R.string.follow_add));
            mDetailFollow.setBackgroundResource(wantsDetail.isAttention() ? R.drawable.bg_follow_selector : R.drawable.bg_follow_cancel_selector);
            mDetailFollow.setTextColor(getResources().getColor(wantsDetail.isAttention() ? R.color.medium_black : R.color.orange));
        }
    }

    /* 判断是否是当前登录用户的作品 */
    protected boolean isSelfProduction(String targetId){
        // True only when the app reports a logged-in session and the given id equals the current
        // user's id.
        return BaseApp.init().isOnLine() && AccountUtil.getUserId().equals(targetId);
    }

    @Override
    public void _onDiscussListComplete() {
        super._onDiscussListComplete();
    }

    @Override
    public void _onDiscussListNext(@Nullable MeasureListContainer<DiscussParentEntity> data) {
        // A null page changes nothing here, but it still reaches the base handler.
        if (data != null) {
            // The label shows the server's total comment count, not the number loaded so far.
            mDiscussLabel.setNum(data.getTotalComment());
            // On the first page the old comments are cleared, so a reload after posting or
            // retrying does not duplicate them; later pages append after the last item.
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

    /* 总线数据处理, 评论，关注 功能的回调处理 */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);

        // Events are plain strings compared through toString(); any other event only reaches the
        // base handler.
        switch (event.toString()){
            /** 评论数据处理
             *  说明：
             *       1、评论完需要重新加一次数据，因为有可能是第一条评论，需要做判空，这个时候给getDiscussAdapter.clear就再适合不过了
             *       2、清空评论面板
             *       3、清空面板信息
             */
            case "production_discuss":
                initPage();
                getDiscussList();
                mStartDiscuss.setEditContent("");
                getEmojiUI().hideEmojiPanel(false);
                // Clears the reply target id, discuss id and reply position, using the same
                // defaults as the hidden-panel case below.
                setTargetUserId("");
                setDiscussId("0");
                setReplyPos(-1);
                mStartDiscuss.setEditHint(getString(R.string.publish_discuss_hint));
                break;

            /** 评论键盘隐藏时面板数据初始化 */
            case "hidden_panel_clear_data":
                setTargetUserId("");
                setDiscussId("0");
                mStartDiscuss.setEditContent("");
                mStartDiscuss.setEditHint(getString(R.string.publish_discuss_hint));
                break;

            /** 处理关注 */
            case "attention":
                if (wantsDetail != null) {
                    refreshControll();
                }
                break;
        }
    }

    /**
     * Toggles following the poster. type is derived from the current attention state; on success
     * it is stored in focus and an "attention" event is posted, which onEventMainThread turns into
     * a follow-button refresh. wantsDetail must be non-null, which the click handler checks.
     */
    protected void attention(String userId, String targetId) {
        final String type = StringUtil.reverse(wantsDetail.isAttention());
        getAttentionImpl().onAttentionOrNot(this, userId, targetId, type);
        getAttentionImpl().setFollowDataInterfaceCallback(new InterfaceCallback<FollowData>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(FollowData data) {
                wantsDetail.focus = type;
                EventBus.getDefault().post("attention");
            }

            @Override
            public void _onError(String message) {
                NToast.build(WantedDetailActivity.this).show(message);
            }
        });
    }

    /**
     * The avatar opens the poster's profile once the detail has loaded. The follow button toggles
     * attention only when logged in and loaded.
     */
    @OnClick({R.id.detail_user_head, R.id.detail_user_name, R.id.detail_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_user_head: // 用户头像
                if (wantsDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", wantsDetail.userId);
                    startActivity(ProfileActivity.class, bundle);
                }
                break;
            case R.id.detail_follow:    // 是否关注
                if (AccountUtil.isOnline(this) && wantsDetail != null){
                    attention(AccountUtil.getUserId(), wantsDetail.userId);
                }

                break;
        }
    }
}

/*
 * Shows one design solicitation, picked by the "instruct_id" intent extra, with its picture, text,
 * praise and collect counts, a short comment list and a paged list of requests received for it.
 * initData loads the detail, and only a successful load (fillToUI) starts both lists, so neither
 * list is requested before designDetail exists. receivePage is shared by every call to the
 * received list: it is raised before each request, set to 0 to start again from page 1, and
 * lowered after a failure. Praise and collect taps go through designSolicitationImpl, whose
 * callback updates designDetail and redraws the controls. Pull-to-refresh, reload buttons and
 * event-bus messages trigger these same loads again.
 */
package com.dravovio.shougong.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.discuss.AbstractDiscussesActivity;
import com.dravovio.shougong.activity.discuss.UniversalDiscussActivity;
import com.dravovio.shougong.activity.publish.PublishDesignSolicitationActivity;
import com.dravovio.shougong.adapter.AbstractInvitationAdapter;
import com.dravovio.shougong.adapter.ReceiveDesignPrecedingInvitationAdapter;
import com.dravovio.shougong.adapter.kotlin.UniversalDiscussAdapter;
import com.dravovio.shougong.impl.kotlin.DesignSolicitationRequestImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.interf.kotlin.BlacklistCallbackInterface;
import com.dravovio.shougong.model.kotlin.DesignSolicitationByReceive;
import com.dravovio.shougong.model.kotlin.DesignSolicitationDetail;
import com.dravovio.shougong.model.kotlin.DiscussParentEntity;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.Toasts;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.util.kotlin.BlacklistUtils;
import com.dravovio.shougong.widget.DiscussFooter;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLabel;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 设计预申请详情
 */

public class DesignPrecedingDetailActivity extends AbstractDiscussesActivity {

    @BindView(R.id.item_design_preceding_pic)
    ImageView mItemDesignPrecedingPic;
    @BindView(R.id.item_activities_title)
    TextView mItemActivitiesTitle;
    @BindView(R.id.item_activities_des)
    TextView mItemActivitiesDes;
    @BindView(R.id.item_invitation_praise)
    TextView mItemInvitationPraise;
    @BindView(R.id.item_invitation_discuss)
    TextView mItemInvitationDiscuss;
    @BindView(R.id.detail_collect)
    TextView mControllerByCollect;
    @BindView(R.id.detail_like)
    TextView mControllerByPraise;
    @BindView(R.id.detail_comment)
    TextView mControllerByComment;
    @BindView(R.id.pick_intruct_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.scroller)
    protected NestedScrollView mScrollView;
    @BindView(R.id.detail_want)
    Button mDetailWant;
    @BindView(R.id.production_controll)
    LinearLayout mProductionControll;
    @BindView(R.id.discuss_label)
    WidgetLabel mDiscussLabel;
    @BindView(R.id.comment)
    RecyclerView mComment;
    @BindView(R.id.discuss_footer)
    DiscussFooter mDiscussFooter;
    @BindView(2131689785)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list that mAdapter shows. It is changed in place, so each change must be followed by
     * a matching adapter notification.
     */
    private ArrayList<DesignSolicitationByReceive> pickIntructs = new ArrayList<>();
    private ReceiveDesignPrecedingInvitationAdapter mAdapter;

    /**
     * Pre-increments, so the first request after receivePage is reset to 0 asks for page 1.
     * _onNext relies on receivePage == 1 to know that it must replace the list.
     */
    private int receivePagePlus() {
        return ++receivePage;
    }

    /**
     * Page of the received list that was last requested; 0 means the next request starts again
     * from page 1.
     */
    private int receivePage = 0;
    /**
     * Rolls the page back after a failed request, so the next load asks for the same page again.
     * For example, a failed request for page 3 leaves receivePage at 2, and the next load requests
     * 3.
     */
    private int receivePageDecrease() {
        return --receivePage;
    }
    private DesignSolicitationDetail designDetail;
    private DesignSolicitationRequestImpl designSolicitationImpl = new DesignSolicitationRequestImpl();
    /**
     * Set to "0" for praise or "1" for collect just before each request, so the shared callback in
     * praiseOrCollectCallback knows which action has finished.
     */
    private String curClickPraiseOrCollectType = "0";

    /**
     * Returns an empty string when the extra is missing or empty, so the requests built from it
     * never get null.
     */
    private String getInstructId() {
        return TextUtils.isEmpty(getIntent().getStringExtra("instruct_id")) ? "": getIntent().getStringExtra("instruct_id");
    }

    /**
     * Ignores its arguments and always shows the receive-solicitation text as the right menu,
     * never a logo.
     */
    @Override
    protected void setRightMenu(int resId, boolean isLogoMenu) {
        super.setRightMenu(R.string.receive_design_solicitation_instruct, false);
    }

    /**
     * Only a logged-in user reaches the blacklist check, which opens the publish screen if the
     * user is allowed to post.
     */
    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        if (AccountUtil.isOnline(this)) {
            availableBlackList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_design_preceding_detail;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.design_instruct_detail));
        setRefreshViewLayout(mRefreshLayout);
        mDiscussLabel.setTitles("评论");
        // The production controls and the want button are not used on this screen.
        mProductionControll.setVisibility(View.GONE);
        mDetailWant.setVisibility(View.GONE);
        // Nested scrolling is turned off so that both lists scroll with the outer
        // NestedScrollView.
        mComment.setNestedScrollingEnabled(false);
        mComment.setLayoutManager(new LinearLayoutManager(this));
        initDiscussAdapter();
        getDiscussAdapter().setLimited(true);//限制显示
        mComment.setAdapter(getDiscussAdapter());

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReceiveDesignPrecedingInvitationAdapter(this, pickIntructs);
        mRecyclerView.setAdapter(mAdapter);
        // Hands the list, its adapter and the scroll view to the base class, which uses them for
        // the paging tail and for scroll handling.
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        setOnScroll(mScrollView);
        mAdapter.setOnClicksListener(new AbstractInvitationAdapter.OnClicksListener() {
            @Override
            public void onItemClicks(View view, int position) {
                // Taps are ignored until the detail has loaded. A tap opens the tapped request's
                // detail with detail_type "10".
                if (designDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("instruct_id", pickIntructs.get(position).getDesignListId());
                    bundle.putString("production_id", pickIntructs.get(position).getDesignListId());
                    bundle.putString("detail_type", "10");
                    startActivity(DesignSolicitationByReceiveDetailActivity.class, bundle);
                }
            }
        });
        setDiscussFooter(mDiscussFooter);
        mDiscussFooter.setOnMoreListener(new DiscussFooter.OnMoreListener() {
            @Override
            public void onMore(View view) {
                jumpToComment();
            }

            @Override
            public void onReload(View view) {
                // Reload starts the comments again from the first page.
                initPage();
                getDiscussList();
            }
        });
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
            public void onExpandMore(@NotNull View view, @NotNull ProgressBar progressBar, int discussPosition, int replyPosition) {
                onExpandMoreReply(progressBar, discussPosition);
            }

            @Override
            public void onPackUp(@NotNull View view, int discussPosition, int replyPosition) {
                onPackUpReply(mComment, discussPosition);
            }
        });
        // A refresh reloads only the detail. Both lists are reloaded by fillToUI once the detail
        // arrives.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
    }

    /**
     * Opens the full comment screen for this item with detail_type "5".
     */
    private void jumpToComment() {
        Intent intent = new Intent(this, UniversalDiscussActivity.class);
        intent.putExtra("production_id", getDiscussTypeOfDetailId());
        intent.putExtra("detail_type", "5");
        startActivity(intent);
    }

    /**
     * Runs on the first load, on refresh and on reload. Each run registers the praise/collect
     * callback again before any tap can use it.
     */
    @Override
    protected void initData() {
        getDesignSolicitation();
        praiseOrCollectCallback();
    }

    /**
     * Loads the next page of the received list; the page number comes from receivePagePlus.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getDesignSolicitationByReceive();
    }

    private void getDesignSolicitation() {
        // The full-screen loading placeholder appears only during the initial load, not during a
        // refresh.
        if (isInitLoading) {
            WarnningUtils
                    .init()
                    .setLoadingPlaceholder(mLoadingWarnning);
        }
        Api
                .connOnKotlin()
                .designSolicitationDetail(
                        getInstructId(),
                        AccountUtil.getToken()
                )
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<DesignSolicitationDetail>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        // Ends the refresh animation and leaves initial-loading mode once the
                        // request finishes.
                        super.onCompleted();
                        viewRefresh(mRefreshLayout);
                        setInitLoading(false);
                    }

                    @Override
                    protected void _onNext(DesignSolicitationDetail designSolicitationDetail) {
                        // Stored before fillToUI because fillToUI, refreshControll and the click
                        // handlers all read designDetail.
                        designDetail = designSolicitationDetail;
                        fillToUI();
                    }

                    @Override
                    protected void _onError(String message) {
                        Toasts.show(message);
                        viewRefresh(mRefreshLayout, false);
                        // The screen stays in initial-loading mode only if no detail has ever
                        // loaded.
                        setInitLoading(designDetail == null);
                        WarnningUtils
                                .init()
                                .setWarnning(
                                        mLoadingWarnning,
                                        WidgetLoadingWarnning.Status.WARNNING,
                                        R.drawable.warnning_net,
                                        message,
                                        false,
                                        new WidgetLoadingWarnning.OnReloadClickListener() {
                                            @Override
                                            public void onReload(View view) {
                                                // A reload counts as an initial load again, so the
                                                // placeholder shows while it runs.
                                                setInitLoading(true);
                                                initData();
                                            }
                                        });
                    }
                });
    }

    /**
     * Does nothing while the detail is null. The picture is the first entry of the detail's image
     * list.
     */
    private void fillToUI() {
        if (designDetail != null) {
            GlideUtils
                    .getInstance()
                    .loadImage(this, mItemDesignPrecedingPic, StringUtil.getFirstOnJsonList(designDetail.getHomeDesignImage()));
            mItemActivitiesTitle.setText(designDetail.getHomeDesignTitle());
            mItemActivitiesDes.setText(designDetail.getHomeDesignContent());
            refreshControll();
            WarnningUtils
                    .init()
                    .setWarnning(mLoadingWarnning, false);
            // Restarts the comment list from its first page. Setting receivePage to 0 makes the
            // received-list request that follows ask for page 1 and replace the old rows.
            initPage();
            getDiscussList();
            receivePage = 0; //设计请求列表
            getDesignSolicitationByReceive();
        }
    }

    /**
     * Writes the collect and praise counts and their selected states into both sets of views. The
     * comment count is filled in separately, from the comment list response.
     */
    private void refreshControll() {
        if (designDetail != null) {
            mControllerByCollect.setText(designDetail.getHomeDesignCollectnumber());
            mControllerByPraise.setText(designDetail.getHomeDesignThumbnumber());
            mItemInvitationPraise.setText(designDetail.getHomeDesignThumbnumber());
            mControllerByCollect.setSelected(designDetail.isCollect());
            mControllerByPraise.setSelected(designDetail.isPraise());
            mItemInvitationPraise.setSelected(designDetail.isPraise());
        }
    }

    @Override
    public void _onDiscussListComplete() {
        super._onDiscussListComplete();
    }

    @Override
    public void _onDiscussListNext(@Nullable MeasureListContainer<DiscussParentEntity> data) {
        // The total comment count goes into three views. On the first page the adapter is cleared,
        // and later pages are appended at its end.
        if (data != null) {
            mItemInvitationDiscuss.setText(data.getTotalComment());
            mDiscussLabel.setNum(data.getTotalComment());
            mControllerByComment.setText(data.getTotalComment());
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
        // A failed comment load removes the spacing of the received-list label.
        mReceiveInstructLabel.setShowSpace(false);
    }

    @BindView(R.id.receive_instruct_label)
    WidgetLabel mReceiveInstructLabel;

    /**
     * Each call consumes a page number. On failure, _onError gives it back.
     */
    private void getDesignSolicitationByReceive() {
        Api
                .connOnKotlin()
                .designSolicitationByReceive(getInstructId(), AccountUtil.getToken(), receivePagePlus())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MeasureListContainer<DesignSolicitationByReceive>>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(MeasureListContainer<DesignSolicitationByReceive> designSolicitationByReceive) {
                        if (designSolicitationByReceive != null && designSolicitationByReceive.getRows() != null) {
                            // Page 1 replaces the list, and any later page is appended.
                            if (receivePage == 1) {
                                pickIntructs.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            pickIntructs.addAll(designSolicitationByReceive.getRows());
                            // The inserted range starts at the old size. For example, 10 rows plus
                            // 5 new ones gives size 15, so 5 items are reported from position 10.
                            mAdapter.notifyItemRangeInserted(pickIntructs.size() - designSolicitationByReceive.getRows().size(), designSolicitationByReceive.getRows().size());

                            if (mAdapter.getItemCount() > 0) {
                                // Passes the server total and the number of rows loaded, so the
                                // base class can tell whether more pages remain.
                                loadComplete(Integer.parseInt(designSolicitationByReceive.getTotal()), mAdapter.getItemCount());
                            }
                        }
                        // The section label is shown only while the list has at least one item.
                        mReceiveInstructLabel.setVisibility(mAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failure hides the label and rolls the page back, so the next load
                        // retries the same page.
                        mReceiveInstructLabel.setVisibility(View.GONE);
                        viewRefresh(mRefreshLayout);
                        receivePageDecrease();
                        loadError();
                    }
                });
    }

    private void praiseOrCollectCallback() {
        designSolicitationImpl.setPraiseOrCollectCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(String data) {
                // For praise, the flag is flipped and the count is moved by one in the new
                // direction. For example, count "7" with praise off becomes praised with "8". A
                // collect result changes nothing locally, but the controls are still redrawn.
                switch (curClickPraiseOrCollectType) {
                    case "0":
                        designDetail.thumber = StringUtil.reverse(designDetail.isPraise());
                        int praiseCountOpe = designDetail.isPraise() ? 1 : -1;
                        designDetail.setHomeDesignThumbnumber(String.valueOf(Integer.parseInt(designDetail.getHomeDesignThumbnumber()) + praiseCountOpe));
                        break;
                    case "1":
                        break;
                }
                refreshControll();
            }

            @Override
            public void _onError(String message) {
                // Failures are only shown as a toast, and designDetail is left unchanged.
                NToast.build(DesignPrecedingDetailActivity.this).show(message);
            }
        });
    }

    /**
     * Starts the check for the current user and sets the callback right after. A true result opens
     * the publish screen for this item; any other result shows the blacklist tip.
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
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("instruct_id", getInstructId());
                startActivity(PublishDesignSolicitationActivity.class, bundle);
            }

            @Override
            public void _onError(@Nullable String message) {

            }
        });
    }

    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        // The message text chooses the reload. A finished publish restarts the received list from
        // page 1, and a comment change reloads the comments from the first page.
        switch (o.toString()) {
            case "publish_design_solucitation":
                receivePage = 0;
                getDesignSolicitationByReceive(); // 设计请求列表
                break;
            case "production_discuss":
                initPage();
                getDiscussList();
                break;
        }
    }

    @OnClick({R.id.item_invitation_discuss, R.id.item_invitation_praise, R.id.detail_comment, R.id.detail_like, R.id.detail_collect})
    public void onViewClicked(View view) {
        // The comment shortcuts need a loaded detail. Praise and collect also need a logged-in
        // user. The type is stored before the request so that the callback takes the matching
        // branch.
        switch (view.getId()) {
            case R.id.item_invitation_discuss:
                if (designDetail != null) {
                    jumpToComment();
                }
                break;
            case R.id.detail_comment:
                if (designDetail != null) {
                    jumpToComment();
                }
                break;
            case R.id.detail_like:
            case R.id.item_invitation_praise:
                if (AccountUtil.isOnline(this)) {
                    if (designDetail != null) {
                        curClickPraiseOrCollectType = "0";
                        // The request value is derived from the current praise state through
                        // StringUtil.reverse. The local flag is flipped only after the server
                        // answers.
                        String cancelPraise = StringUtil.reverse(designDetail.isPraise() ? false : true);
                        designSolicitationImpl.onPraseOrCollect(
                                this,
                                AccountUtil.getUserId(),
                                getInstructId(),
                                cancelPraise,
                                curClickPraiseOrCollectType);
                    }
                }
                break;
            case R.id.detail_collect:
                if (AccountUtil.isOnline(this)) {
                    if (designDetail != null) {
                        curClickPraiseOrCollectType = "1";
                        // Same pattern as praise, using the current collect state and type "1".
                        String cancelCollect = StringUtil.reverse(designDetail.isCollect() ? false : true);
                        designSolicitationImpl.onPraseOrCollect(
                                this,
                                AccountUtil.getUserId(),
                                getInstructId(),
                                cancelCollect,
                                curClickPraiseOrCollectType);
                    }
                }
                break;
        }
    }
}

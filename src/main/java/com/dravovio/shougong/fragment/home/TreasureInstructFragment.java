/*
 * Shows a paged, refreshable list of treasure posts. The list is either for a category, given by
 * instruct_id and instruct_minor_id, or, when a user_id argument is present, for that user. A
 * pull-to-refresh resets the paging state and fetches again, while loadData fetches without a
 * reset. Both fetch methods feed the same __onCompleted, __onNext and __onError handlers. __onNext
 * clears the list on the first page and appends rows on later pages, and __onError calls
 * pageDecrease. A tap on a row opens a detail screen, and the adapter's delete click asks for
 * confirmation before removing a post once the server replies with success.
 */
package com.dravovio.shougong.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.TreasureInstructActivity;
import com.dravovio.shougong.activity.home.TreasureInstructDetailActivity;
import com.dravovio.shougong.adapter.AbstractInvitationAdapter;
import com.dravovio.shougong.adapter.DemandPublishInvitationAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.model.TreasureInstruct;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;

/**
 * Description：宝贝列表
 */

public class TreasureInstructFragment extends LazyBaseFragment {

    @BindView(R.id.loading_warnning)
    WidgetLoadingWarnning mLoadingWarnning;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    private ArrayList<TreasureInstruct> treasureInstructs = new ArrayList<>();
    /**
     * Edit flag stored so it can be applied when initView later creates the adapter.
     */
    private boolean isEdit;
    private DemandPublishInvitationAdapter mAdapter;

    /**
     * Can be called before or after initView: the flag is always stored, and it is also passed to
     * the adapter if one exists.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (mAdapter != null) mAdapter.setEdit(isEdit);
    }

    private String getUserId() {
        // Returns "" when user_id is missing or empty; an empty result selects the category list,
        // any other value selects that user's list. getArguments() must be non-null.
        return TextUtils.isEmpty(getArguments().getString("user_id")) ? "" : getArguments().getString("user_id");
    }

    /**
     * Uses the same missing-to-empty rule as getUserId; both category ids are sent with the
     * category list request.
     */
    private String getInstructId() {
        return TextUtils.isEmpty(getArguments().getString("instruct_id")) ? "" : getArguments().getString("instruct_id");
    }

    private String getInstructMinorId() {
        return TextUtils.isEmpty(getArguments().getString("instruct_minor_id")) ? "" : getArguments().getString("instruct_minor_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        // This registration is undone by unBindEvent in onDestroyView.
        bindEvent();
        setRefreshViewLayout(mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DemandPublishInvitationAdapter(getContext(), treasureInstructs);
        // Applies an edit flag that was set before the view existed.
        mAdapter.setEdit(isEdit);
        // In a user's list, the headline and head parent parts of each row are hidden.
        if (!TextUtils.isEmpty(getUserId())) {
            mAdapter.setShowHeadline(false);
            mAdapter.setShowHeadParent(false);
        }
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The paging state is reset by initPage and initCurrentAllLoadCount first, then
                // the same user_id check as loadData picks the request.
                initPage();
                initCurrentAllLoadCount();
                if(TextUtils.isEmpty(getUserId())) {
                    getTreasureData();
                } else {
                    getMyTreasureInstruct();
                }
            }
        });

        //查看详情
        mAdapter.setOnClicksListener(new AbstractInvitationAdapter.OnClicksListener() {
            @Override
            public void onItemClicks(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("instruct_id",treasureInstructs.get(position).needReleaseId);
                bundle.putString("production_id",treasureInstructs.get(position).needReleaseId);
                bundle.putString("detail_type", "4");
                mActivity.startActivity(TreasureInstructDetailActivity.class, bundle);

            }
        });

        //删除我发布的宝贝
        mAdapter.setClickListener(new DemandPublishInvitationAdapter.ClickListener() {
            @Override
            public void onClick(final int position) {
                // The left button does nothing here; the right one deletes only when
                // AccountUtil.isOnline is true.
                final AlertDialog alert = new AlertDialog(getContext());
                alert.shows()
                        .setMessage(getString(R.string.delete_yet))
                        .setAlertClickListener(new AlertDialog.AlertClickListener() {
                            @Override
                            public void alertLeft() {
                            }

                            @Override
                            public void alertRight() {
                                if (AccountUtil.isOnline(getContext())){
                                    // The position captured when delete was tapped is passed on.
                                    // That row is looked up again when the server replies.
                                    deleteMyTreasure(position, treasureInstructs.get(position).needReleaseId);
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected void initData() {
        // Always fires the refresh listener, so each call resets paging and reloads.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // No paging reset happens here, unlike in the refresh listener, so pagePlus() continues
        // from the current paging state.
        if(TextUtils.isEmpty(getUserId())) {
            getTreasureData();
        } else {
            getMyTreasureInstruct();
        }
    }

    protected void getTreasureData() {
        // pagePlus() supplies the page argument; if the request fails, __onError calls
        // pageDecrease.
        Api.connOnKotlin().getTreasureList(getInstructId(), getInstructMinorId(), AccountUtil.getToken(),
                pagePlus())
                .compose(RxHelper.<MeasureListContainer<TreasureInstruct>>handleResult())
                .subscribe(new RxSubscriber<MeasureListContainer<TreasureInstruct>>(getContext()) {
                    @Override
                    protected boolean showDialog() { return false; }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Completion is shared by both list modes through __onCompleted.
                        __onCompleted();
                    }

                    @Override
                    protected void _onNext(MeasureListContainer<TreasureInstruct> measureListContainer) {
                        __onNext(measureListContainer);
                    }

                    @Override
                    protected void _onError(String message) { __onError(message); }
                });
    }

    protected void getMyTreasureInstruct() {
        // The user's list is keyed by user_id instead of the two category ids.
        Api.connOnKotlin().getMyTreasureList(getUserId(), AccountUtil.getToken(),pagePlus())
                .compose(RxHelper.<MeasureListContainer<TreasureInstruct>>handleResult())
                .subscribe(new RxSubscriber<MeasureListContainer<TreasureInstruct>>(mActivity) {
                    @Override
                    protected boolean showDialog() {return false;}

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        __onCompleted();
                    }

                    @Override
                    protected void _onNext(MeasureListContainer<TreasureInstruct> measureListContainer) {
                        __onNext(measureListContainer);
                    }

                    @Override
                    protected void _onError(String message) {
                        __onError(message);
                    }
                });
    }

    private void __onCompleted() {
        setLoadData();
        viewRefresh(mRefreshLayout);
    }

    private void __onNext(MeasureListContainer<TreasureInstruct> measureListContainer) {
        // A null container or null rows skips the list update, but the empty-state check below
        // still runs.
        if (measureListContainer != null && measureListContainer.getRows() != null) {
            // On the first page the old rows are removed and announced before appending, so a
            // refresh replaces the list instead of extending it.
            if(isFirstPage()) {
                treasureInstructs.clear();
                mAdapter.notifyDataSetChanged();
            }
            // Example: with 10 rows shown and a page of 10 arriving, insertStart is 10 and
            // positions 10 to 19 are announced as inserted.
            int insertStart = mAdapter.getItemCount();
            treasureInstructs.addAll(measureListContainer.getRows());
            mAdapter.notifyItemRangeInserted(insertStart, measureListContainer.getRows().size());
            // getTotal() is a string that must parse as an int, or parseInt throws
            // NumberFormatException; it is passed together with this page's row count.
            loadComplete(Integer.parseInt(measureListContainer.getTotal()), measureListContainer.getRows().size());
        }
        if (mAdapter.getItemCount() > 0 ) {
            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
        } else {
            WarnningUtils.init().setWarnning(mLoadingWarnning,
                    WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.treasure_content_empty), null);
        }
    }

    private void __onError(String message) {
        viewRefresh(mRefreshLayout, false);
        // Counterpart of the pagePlus() call made in the request, applied only on failure.
        pageDecrease();
        loadError();
        // The warning replaces the list only when it is empty. Its reload goes through lazyLoad,
        // initData, autoRefresh and the refresh listener, which resets paging.
        if (mAdapter.getItemCount() <= 0) {
            WarnningUtils.init().setWarnning(mLoadingWarnning,
                    WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, message, false,
                    new WidgetLoadingWarnning.OnReloadClickListener() {
                        @Override
                        public void onReload(View view) {
                            lazyLoad();
                        }
                    });
        }
    }
    //删除我发布的宝贝
    private void deleteMyTreasure(final int position, String treasureInstructId) {
        // treasureInstructs.get(position) runs before the request is sent, so position must still
        // be a valid index when the dialog's right button is pressed.
        final TreasureInstruct treasureInstruct = treasureInstructs.get(position);
        Api.connOnKotlin().deleteTreasureInstruct(treasureInstructId)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new RxSubscriber<String>(getContext()) {
                    @Override
                    protected boolean showDialog() {return false;}

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    protected void _onNext(String result) {
                        // The row is found again by its object, since the list may have changed
                        // between the tap and this reply. Failure only shows a toast.
                        int index = treasureInstructs.indexOf(treasureInstruct);
                        // index is -1 when the row is gone, for example after a refresh has
                        // replaced the list; nothing is then removed, but the success toast still
                        // shows.
                        if (index >= 0) {
                            treasureInstructs.remove(index);
                            mAdapter.notifyItemRemoved(index);
                        }
                        NToast.build(getContext()).show(R.string.delete_success, true);
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(getContext()).show(message);
                    }
                });
    }

    //================= EventBus

    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
        // Events are matched by toString(); any other event is only passed to the base handler
        // above.
        switch (object.toString()) {
            case "publish_demand":
                initData();//刷新当前页面
                break;
            case "praise_of_treasure":
                // When isTaskTop(TreasureInstructActivity.class) is false, the list is reloaded
                // with the same steps as the refresh listener, but without the refresh animation.
                if (!isTaskTop(TreasureInstructActivity.class)) {
                    initPage();
                    initCurrentAllLoadCount();
                    if (TextUtils.isEmpty(getUserId())) {
                        getTreasureData();
                    } else {
                        getMyTreasureInstruct();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the registration made by bindEvent in initView.
        unBindEvent();
    }
}

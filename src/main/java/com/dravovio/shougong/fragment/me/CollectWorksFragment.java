/*
 * Shows the user's collected works in a two-column staggered grid with pull-to-refresh, and
 * deletes entries in edit mode through WorksAdapter. It uses the operator-list layout and pads the
 * grid sideways. On refresh it also calls initCurrentPageCount before refreshData. Results arrive
 * through getCollectionData and replace collections in place. A successful delete comes back
 * through __onNext, which removes the row, and onStart copies edit mode from the hosting
 * MyCollectionActivity.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.MyCollectionActivity;
import com.dravovio.shougong.adapter.WorksAdapter;
import com.dravovio.shougong.model.Work;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.net.params.TP;
import com.dravovio.shougong.widget.NToast;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.ExStaggeredGridLayoutManager;
import com.aldenex.lib.recyclerview.tail.HeaderSpanSizeLookup;
import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CollectWorksFragment extends AbstractCollectFragment {
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;

    private WorksAdapter mAdapter;
    private List<Work> collections = new ArrayList<>();
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
        if (mAdapter != null) {
            mAdapter.setEdit(isEdit);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_operator_list;
    }

    @Override
    protected void initView() {
        setRefreshViewLayout(mRefreshLayout);
        mAdapter = new WorksAdapter(mActivity, R.layout.item_works, collections);
        // Left and right padding come from recyclerview_padding, truncated from float pixels to
        // int; top and bottom are zero.
        mRecyclerView.setPadding((int) getResources().getDimension(R.dimen.recyclerview_padding),
                0,
                (int) getResources().getDimension(R.dimen.recyclerview_padding), 0);

        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        // Two vertical columns. The span lookup is built from whatever adapter the RecyclerView
        // holds after setRecyclerview and initRecyclerViewTailAdapter, cast to
        // RecyclerViewTailAdapter, so these lines must stay after those calls;
        // HeaderSpanSizeLookup gets the span count of 2.
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((RecyclerViewTailAdapter) mRecyclerView.getAdapter(), manager.getSpanCount()));
        mRecyclerView.setLayoutManager(manager);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                // Besides the page, the per-page count is also reset before refreshData runs.
                initCurrentPageCount();
                refreshData();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Only while isAutoRefresh() holds; setDenialAutoRefresh runs first, then autoRefresh
        // fires the refresh listener above.
        if (isAutoRefresh()) {
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        refreshData();
    }

    @Override
    protected void getCollectionData(String userId, String token, String type) {
        // Requests the collected works for the user and type without a progress dialog.
        Api.connect().getMyWorksByCollection(userId, "", type)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<LinkedList<Work>>(getActivity()) {

                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(LinkedList<Work> myCollections) {
                        // A null payload keeps the earlier items: with four shown, loadSuccess
                        // still receives 4 rather than 0.
                        if (myCollections != null) {
                            collections.clear();
                            collections.addAll(myCollections);
                            mAdapter.notifyDataSetChanged();
                            loadComplete(0, 0);
                        }
                        loadSuccess(collections.size(), getString(R.string.my_collect_works_empty));
                    }

                    @Override
                    protected void _onError(String message) {
                        // The refresh ends with false and the shown items stay, their count passed
                        // to loadError with the message.
                        viewRefresh(mRefreshLayout, false);
                        loadError(collections.size(), message);
                        loadError();
                    }
                });
    }

    @Override
    protected String resetType() {
        return TP.CollectTP.WORK.toString();
    }

    @Override
    void __onNext(String data, int position) {
        // After a successful delete the item at the given position is removed; when that leaves 0
        // items, loadSuccess(0, ...) shows the empty-works text.
        super.__onNext(data, position);
        NToast.build(getContext()).show(getString(R.string.delete_success), true);
        if (collections.size() > 0) {
            collections.remove(position);
            mAdapter.notifyDataSetChanged();
        }
        if (collections.size() == 0) {
            loadSuccess(collections.size(), getString(R.string.my_collect_works_empty));
        }
    }

    @Override
    void __onError(String message) {
        super.__onError(message);
    }

    @Override
    public void onStart() {
        // Re-reads edit mode on each start; the cast requires the host to be a
        // MyCollectionActivity.
        super.onStart();
        if (null != mActivity && !mActivity.isFinishing()) {
            setEdit(((MyCollectionActivity) mActivity).isEdit);
        }
    }
}

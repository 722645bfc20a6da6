/*
 * Shows a paged list of concept entries from the server in a RecyclerView with pull-to-refresh.
 * initView builds the adapter over an empty list and wires the refresh listener, which resets
 * paging state and then fetches. initData calls autoRefresh, so the first load and the
 * error-screen retry both go through that same listener, while loadData fetches without resetting.
 * getData asks for the page given by pagePlus(); on success it appends rows, clearing them first
 * on the first page, and shows or hides the empty warning. On error it calls pageDecrease() and
 * shows a retry warning only when no rows are listed.
 */
package com.dravovio.shougong.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.ConceptAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.model.ConceptListData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

public class VirtualActivity extends SwipeBackActivity {


    @BindView(R.id.basic_recyclerview)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.basic_scroll_refresh)
    protected RefreshLayout mRefreshLayout;

    private ConceptAdapter mAdapter;
    /**
     * Handed to the adapter at construction; the local of the same name in _onNext shadows it, so
     * new rows are added through the adapter.
     */
    private List<ConceptListData.ConceptData> conceptDatas = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView() {
        setTitle(R.string.virtual_pictures);

        setRefreshViewLayout(mRefreshLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ConceptAdapter(this, R.layout.item_concept_glasses, conceptDatas);

        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        RecyclerViewStateUtils.canLoading(this, mRecyclerView);

        mRecyclerView.addOnScrollListener(mOnScrollListener);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Paging is reset before getData so that pagePlus() and isFirstPage() see the
                // fresh state and the old rows get cleared.
                initPage();
                initCurrentAllLoadCount();
                getData();
            }
        });

    }

    @Override
    protected void initData() {
        // autoRefresh fires the listener set in initView, so the first load runs the same
        // reset-and-fetch path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Unlike a refresh, this path skips the paging reset, so the request goes to the page
        // after the last one.
        getData();
    }

    /**
     * 获取服务器列表信息
     */
    private void getData() {
        // pagePlus() is called once per request, so each getData call moves the page counter on by
        // one.
        Api.connect().getConceptList(AccountUtil.getToken(), String.valueOf(pagePlus()))
                .compose(RxHelper.<ConceptListData>handleResult()).subscribe(new RxSubscriber<ConceptListData>(this) {
            @Override
            protected boolean showDialog() {
                // Returning false keeps a dialog from covering the screen while the refresh
                // layout's own indicator is showing.
                return false;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Finishes the refresh animation on success; the error path calls viewRefresh with
                // false itself.
                viewRefresh(mRefreshLayout);
            }

            @Override
            protected void _onNext(ConceptListData conceptListData) {
                // A missing body, grid or rows skips appending but still reaches the warning check
                // below.
                if (conceptListData != null) {
                    if (conceptListData.dataGridResult != null) {
                        if (conceptListData.dataGridResult.rows != null) {
                            List<ConceptListData.ConceptData> conceptDatas = conceptListData.dataGridResult.rows;

                            // On the first page the old rows are dropped, so a refresh replaces
                            // the list instead of growing it.
                            if (isFirstPage()) mAdapter.clear();

                            mAdapter.addAll(mAdapter.getItemCount(), conceptDatas);
                            // Worked example: total "25" with 10 rows gives loadComplete(25, 10);
                            // a total that is not a number makes parseInt throw
                            // NumberFormatException.
                            loadComplete(Integer.parseInt(conceptListData.dataGridResult.total), conceptDatas.size());

                        }
                    }
                }

                // The check uses the adapter's count, so an empty later page keeps the earlier
                // rows on screen and the warning hidden.
                if (mAdapter.getItemCount() > 0) {
                    WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                } else {
                    WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.virtual_empty), null);
                }
            }

            @Override
            protected void _onError(String message) {
                viewRefresh(mRefreshLayout, false);
                pageDecrease();
                loadError();

                // When rows are already shown they stay, and only loadError runs; the full-screen
                // warning with retry appears only when the list is empty.
                if (mAdapter.getItemCount() <= 0) {
                    WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                        @Override
                        public void onReload(View v) {
                            // Retry calls initData, which goes through autoRefresh and the refresh
                            // listener, so paging is reset before the request.
                            initData();
                        }
                    });
                }
            }
        });
    }
}

/*
 * Shows a pull-to-refresh, paged list of DesignSolicitation rows for the instruct ids passed in
 * the launching Intent. initView wires the refresh layout, the adapter over mDesigns and the
 * scroll listener, and initData starts the first load through autoRefresh. The refresh listener
 * resets paging state before fetching, while loadData, called from the base class, fetches with
 * the current paging state. Each response clears the adapter on the first page, appends rows,
 * reports totals through loadComplete, and then shows or hides an empty or network warning.
 */
package com.dravovio.shougong.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.DesignPrecedingAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.model.kotlin.DesignSolicitation;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;

public class DesignPrecedingActivity extends SwipeBackActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_warnning)
    WidgetLoadingWarnning mLoadingWarnning;

    private DesignPrecedingAdapter mAdapter;
    /**
     * Backing list handed to the adapter when it is constructed in initView.
     */
    private ArrayList<DesignSolicitation> mDesigns = new ArrayList<>();

    /**
     * 基础数据
     */
    private String getInstructId() {
        // Returns "" instead of null when the extra is absent or empty, so the request always gets
        // a non-null id; a missing extra gives null from getStringExtra, isEmpty is true, and ""
        // is returned.
        return TextUtils.isEmpty(getIntent().getStringExtra("instruct_id")) ? "" : getIntent().getStringExtra("instruct_id");
    }

    private String getInstructMinorId() {
        return TextUtils.isEmpty(getIntent().getStringExtra("instruct_minor_id")) ? "" : getIntent().getStringExtra("instruct_minor_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.design_preceding));
        // 刷新
        setRefreshViewLayout(mRefreshLayout);
        // 列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initRecyclerViewTailAdapter wraps it on the next lines.
        mAdapter = new DesignPrecedingAdapter(this, R.layout.item_design_preceding, mDesigns);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        RecyclerViewStateUtils.canLoading(this, mRecyclerView);
        // mOnScrollListener is inherited from the base activity and is not declared here.
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // 设置下拉刷新监听者
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Paging helpers are reset before the request is built, because
                // getDesignPrecedingData reads its page argument from pagePlus().
                initPage();
                initCurrentAllLoadCount();
                getDesignPrecedingData();
            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh fires the OnRefreshListener set in initView, so the first load follows the
        // same reset-then-fetch path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        // The base implementation runs first, and then the next page is requested with whatever
        // paging state is current.
        super.loadData();
        getDesignPrecedingData();
    }

    private void getDesignPrecedingData() {
        // The request carries both intent ids, the account token and the value of pagePlus();
        // handleResult() is composed before subscribing.
        Api.connOnKotlin().getDesignSolicitationList(getInstructId(), getInstructMinorId(), AccountUtil.getToken(), pagePlus()).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MeasureListContainer<DesignSolicitation>>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        // Ends the refresh indicator once the stream completes normally.
                        super.onCompleted();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(MeasureListContainer<DesignSolicitation> designContainer) {
                        // A null container or null rows skips the list update, but the empty-state
                        // check below still runs.
                        if (designContainer != null && designContainer.getRows() != null) {
                            if (isFirstPage()) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(designContainer.getRows());
                            // The total arrives as text and is parsed; for example, total "23"
                            // with 10 rows on this page passes loadComplete(23, 10).
                            loadComplete(Integer.parseInt(designContainer.getTotal()), designContainer.getRows().size());
                        }
                        // The warning is hidden whenever at least one row is shown; otherwise the
                        // empty-content warning appears.
                        if (mAdapter.getItemCount() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.treasure_content_empty), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        viewRefresh(mRefreshLayout, false);
                        // Called to offset the pagePlus() taken when this request was built.
                        pageDecrease();
                        loadError();
                        // Rows that are already shown stay in place on error, and the network
                        // warning appears only when the list is empty.
                        if (mAdapter.getItemCount() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net,
                                    message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View view) {
                                            // Reload goes through initData, so it repeats the
                                            // autoRefresh path with reset paging.
                                            initData();
                                        }
                                    });
                        }
                    }
                });
    }
}

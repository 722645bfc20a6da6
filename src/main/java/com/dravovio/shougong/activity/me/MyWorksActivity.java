/*
 * Shows the user's works in a two-column staggered grid with pull-to-refresh, paging and an edit
 * mode. Refresh, the error retry and the loadData() hook all call getMyWorks(). That method starts
 * a load on UserInfoImpl for the page from pagePlus() and registers a callback that fills the
 * adapter and updates the warning widget and right menu. The right menu carries an edit or cancel
 * label only once works are listed. With no works, including at start-up, it is set through
 * setRightMenuEnable().
 */
package com.dravovio.shougong.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.MyWorkAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.impl.UserInfoImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.MyWork;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.ExStaggeredGridLayoutManager;
import com.aldenex.lib.recyclerview.tail.HeaderSpanSizeLookup;
import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作品
 */

public class MyWorksActivity extends SwipeBackActivity {
    private boolean isEdit;
    @BindView(R.id.mRecyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    protected RefreshLayout mRefreshLayout;
    private MyWorkAdapter mAdapter;

    private List<MyWork> myWorks = new ArrayList<>();
    /**
     * Runs the works request and delivers results to the callback set in getMyWorks().
     */
    private UserInfoImpl userInfoImpl = new UserInfoImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_operator_list;
    }

    @Override
    protected void initView() {
        setTitle(R.string.my_works);
        setRightMenuEnable();
        setRefreshViewLayout(mRefreshLayout);

        mAdapter = new MyWorkAdapter(this, R.layout.item_works, myWorks);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        // Only horizontal padding is set, with one dimension used for both sides; top and bottom
        // stay 0.
        mRecyclerView.setPadding(
                (int) getResources().getDimension(R.dimen.recyclerview_padding),
                0,
                (int) getResources().getDimension(R.dimen.recyclerview_padding),
                0);

        final ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, ExStaggeredGridLayoutManager.VERTICAL);

        // Reads the adapter back from the RecyclerView, so initRecyclerViewTailAdapter() must run
        // first, and the cast requires that adapter to be a RecyclerViewTailAdapter. The lookup
        // receives the manager's span count, which is 2.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((RecyclerViewTailAdapter) mRecyclerView.getAdapter(), manager.getSpanCount()));
        mRecyclerView.setLayoutManager(manager);
        RecyclerViewStateUtils.canLoading(this, mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        // Refresh calls initPage() and initCurrentPageCount() before fetching; the reload button
        // in _onError repeats this order.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                initCurrentPageCount();
                getMyWorks();
            }
        });
        mAdapter.setOnLoadListener(new MyWorkAdapter.OnLoadListener() {
            @Override
            public void isRemoveAll() {
                WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.my_works_empty), null);
            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh() fires the OnRefreshListener above, so the first load also resets before
        // fetching.
        if (isAutoRefresh()) {
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        // No reset runs here, so the request uses the next pagePlus() value.
        super.loadData();
        getMyWorks();
    }

    private void getMyWorks() {
        // Each call starts a load and then replaces the callback on the shared userInfoImpl with a
        // new anonymous one.
        userInfoImpl.onLoadWorks(this, AccountUtil.getUserId(), pagePlus());
        userInfoImpl.setUserWorksCallback(new InterfaceCallback<ArrayList<MyWork>>() {

            @Override
            public void _onComplete() {
                viewRefresh(mRefreshLayout);
            }

            @Override
            public void _onNext(ArrayList<MyWork> data) {
                // A null list skips the adapter update and loadComplete(), and the empty check
                // below still runs. loadComplete() gets only this page's size here, for example 10
                // for ten works.
                if (data != null) {
                    if (isFirstPage()) mAdapter.clear();
                    mAdapter.addAll(data);
                    loadComplete(data.size());
                }

                // With works listed, setRightMenu(0) shows edit or cancel according to isEdit.
                // With none, the menu returns to the setRightMenuEnable() state and the empty
                // warning shows.
                if (myWorks.size() > 0) {
                    setRightMenu(0);
                    WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                } else {
                    setRightMenuEnable();
                    WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.my_works_empty), null);
                }
            }

            @Override
            public void _onError(String message) {
                viewRefresh(mRefreshLayout, false);
                // On failure, pageDecrease() follows the pagePlus() used by the request, then
                // loadError() reports the failed load.
                pageDecrease();
                loadError();

                // The network warning with its reload button appears only when no works are
                // listed, so a failed later page keeps the existing grid.
                if (myWorks.size() <= 0) {
                    WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                        @Override
                        public void onReload(View v) {
                            initPage();
                            initCurrentPageCount();
                            getMyWorks();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    @Override
    protected void setRightMenu(int resId) {
        // Ignores resId and labels the menu from isEdit alone.
        super.setRightMenu(isEdit ? R.string.cancel : R.string.edit);
    }

    /**
     * Calls the base setRightMenu with -1 directly, skipping the override above, which would
     * replace the argument with an edit or cancel label.
     */
    protected void setRightMenuEnable() {
        super.setRightMenu(-1);
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // Toggles the flag, relabels the menu, then tells the adapter, so the menu and the grid
        // stay in the same mode.
        isEdit = !isEdit;
        setRightMenu(0);
        mAdapter.setEdit(isEdit);
    }
}

/*
 * Shows the results of a keyword search as a two-column staggered grid, fetched page by page from
 * Api.connect().searchFrame. The keyword is read from the hosting SearchResultActivity, so the
 * fragment works only inside that activity. initView builds the adapter, the tail adapter wrapper
 * and the layout manager once. initData, pull-to-refresh and lazyLoad reset paging and fetch the
 * first page, while loadData fetches the next one. Every fetch goes through getDatas, whose
 * subscriber replaces or appends rows, reports counts to the base paging logic and switches the
 * empty or network warning view.
 */
package com.dravovio.shougong.fragment.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.search.SearchResultActivity;
import com.dravovio.shougong.adapter.ClassicFrameAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.model.ClassicGlasData;
import com.dravovio.shougong.model.SearchFrameData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.ExStaggeredGridLayoutManager;
import com.aldenex.lib.recyclerview.tail.HeaderSpanSizeLookup;
import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;

/*
 * 搜索画框
 */
public class SearchFrameFragment extends LazyBaseFragment
{
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    protected RefreshLayout mRefreshLayout;
    
    private ClassicFrameAdapter mAdapter;
    private ArrayList<ClassicGlasData.ClassicGlas> mClassicGlases = new ArrayList<>();

    private SearchResultActivity mSearchRA;
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_base_list;
    }
    
    @Override
    protected void initView()
    {
        // The cast throws ClassCastException unless the host is SearchResultActivity. The
        // reference is kept so that each request reads the current mKeyword.
        mSearchRA = (SearchResultActivity) mActivity;
        setRefreshViewLayout(mRefreshLayout);
        // 颜色
        baseLayout.setBackgroundColor(getResources().getColor(R.color.background));
        // recycleview 设置padding
        mRecyclerView.setPadding(
                (int) getResources().getDimension(R.dimen.recyclerview_padding), 0,
                (int) getResources().getDimension(R.dimen.recyclerview_padding), 0);
        
        // The adapter is built over mClassicGlases with the item_material_shop layout, the same
        // item layout SearchMaterialFragment uses.
        mAdapter = new ClassicFrameAdapter(mActivity, R.layout.item_material_shop, mClassicGlases);
        setRecyclerview(mRecyclerView);
        // This call must come before the span lookup below, which casts mRecyclerView.getAdapter()
        // to RecyclerViewTailAdapter; with a plain adapter still installed, that cast would throw.
        initRecyclerViewTailAdapter(mAdapter);
        
        ExStaggeredGridLayoutManager mLayoutManager = new ExStaggeredGridLayoutManager(2, ExStaggeredGridLayoutManager.VERTICAL);
        // The lookup gets the wrapping tail adapter, not the inner adapter, together with the
        // manager's span count of 2.
        mLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((RecyclerViewTailAdapter) mRecyclerView.getAdapter(), mLayoutManager.getSpanCount()));
        mRecyclerView.setLayoutManager(mLayoutManager);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // Resetting the page and load counters before fetching is what lets isFirstPage()
                // in _onNext replace the list rather than append to it.
                initPage();
                initCurrentAllLoadCount();
                getDatas();
            }
        });
    }
    
    @Override
    protected void initData()
    {
        initPage();
        initCurrentAllLoadCount();
        getDatas();
    }
    
    @Override
    protected void loadData()
    {
        // The base step runs first, then getDatas requests the page returned by pagePlus() and
        // adds its rows after the ones already shown.
        super.loadData();
        getDatas();
    }
    
    private void getDatas()
    {
        // The page argument is the value returned by pagePlus(), converted to a string; the
        // keyword is read from the host activity at call time.
        Api.connect().
                searchFrame(mSearchRA.mKeyword, "2",String.valueOf(pagePlus())).
                compose(RxHelper.<SearchFrameData>handleResult()).
                subscribe(new RxSubscriber<SearchFrameData>(mActivity)
                {
                    @Override
                    protected boolean showDialog()
                    {
                        // No blocking progress dialog is shown; the refresh indicator and the
                        // warning view show the loading state instead.
                        return false;
                    }
                    
                    @Override
                    public void onCompleted()
                    {
                        super.onCompleted();
                        // On the success path this finishes the load state and stops the refresh
                        // indicator; the error handler stops the indicator itself with
                        // viewRefresh(..., false).
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }
                    
                    @Override
                    protected void _onNext(SearchFrameData searchResultData)
                    {
                        // A null response, grid result or row list clears every row, even when a
                        // later page was requested, and loadComplete is then skipped.
                        if (searchResultData != null && searchResultData.dataGridResult != null && searchResultData.dataGridResult.rows != null)
                        {
                            // The first page replaces the list and later pages append. For
                            // example, after a refresh 10 rows replace the old ones, and the next
                            // page of 10 brings the count to 20.
                            if (isFirstPage())
                                mAdapter.clear();
                            mAdapter.addAll(searchResultData.dataGridResult.rows);
                            // total arrives as a string, and parseInt throws on a non-numeric
                            // value. The base class receives the server total and this page's row
                            // count.
                            loadComplete(Integer.parseInt(searchResultData.dataGridResult.total), searchResultData.dataGridResult.rows.size());
                        }
                        else
                            mAdapter.clear();
                        // The warning view is hidden whenever any row is present; otherwise the
                        // empty-search image and text are shown.
                        if (mAdapter.getItemCount() > 0)
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        else
                        {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty,
                                    getString(R.string.search_empty), null);
                        }
                    }
                    
                    @Override
                    protected void _onError(String message)
                    {
                        viewRefresh(mRefreshLayout, false);
                        // pageDecrease() is the counterpart of the pagePlus() call that built this
                        // request, stepping the page counter back after the failure.
                        pageDecrease();
                        loadError();
                        // If rows are already shown, they stay as they are; only an empty list
                        // gets the network warning with a reload action.
                        if (mAdapter.getItemCount() <= 0)
                        {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net,
                                    message, false, new WidgetLoadingWarnning.OnReloadClickListener()
                                    {
                                        @Override
                                        public void onReload(View v)
                                        {
                                            // Reload restarts from the first page, in the same way
                                            // as initData.
                                            initData();
                                        }
                                    });
                        }
                    }
                });
    }
    
    @Override
    protected void lazyLoad()
    {
        // Lazy loading starts the same first-page fetch as initData.
        initData();
    }
}

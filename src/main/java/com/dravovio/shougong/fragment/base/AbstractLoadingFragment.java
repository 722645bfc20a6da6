/*
 * Base fragment that runs paged loading for a RecyclerView wrapped in RecyclerViewTailAdapter,
 * whose footer state is kept by RecyclerViewStateUtils. A subclass calls setRecyclerview before
 * initRecyclerViewTailAdapter, sets the refresh layout and overrides loadData. The scroll listener
 * calls loadData when the footer asks for the next page. After each request the subclass reports
 * back through a loadComplete overload or loadError, which sets the footer to can-load, ended or
 * failed. There are two end tests: a running item count against a total, and a per-page flag held
 * in currentPageCount.
 */
package com.dravovio.shougong.fragment.base;

import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter;
import com.aldenex.lib.recyclerview.tail.RecyclerViewTailOnScrollListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;
import com.aldenex.lib.recyclerview.tail.weight.LoadingFooter;

/**
 * @描述: 封装分页
 */
public abstract class AbstractLoadingFragment extends Fragment {
    /**
     * Must be set through setRefreshViewLayout for paging to work, because while it is null the
     * scroll listener never requests data.
     */
    private RefreshLayout refreshViewLayout;
    protected boolean isAutoRefresh = true;
    /**
     * loadData implementations step this with pagePlus, so after initPage and one pagePlus it is
     * 1, the value isFirstPage tests for.
     */
    protected int page = 0;
    protected RecyclerViewTailAdapter mRecyclerViewTailAdapter = null;
    /**
     * currentAllLoadCount sums the items loaded so far, allLoadCount is the total passed to
     * loadComplete(total, loadCount), and currentPageCount is the flag read by hasNextPage.
     */
    private int currentAllLoadCount = 0, allLoadCount = 0, currentPageCount = 0;
    /**
     * Target of every footer state change; while it is null, onLoadNextPage shows a toast instead
     * of loading.
     */
    private RecyclerView absRecyclerview;
    protected boolean isPrepared;

    public RefreshLayout getRefreshViewLayout() {
        return refreshViewLayout;
    }

    public void setRefreshViewLayout(RefreshLayout refreshViewLayout) {
        this.refreshViewLayout = refreshViewLayout;
    }

    public void initPage() {
        this.page = 0;
    }

    protected int pagePlus() {
        return ++page;
    }

    public int pageDecrease() {
        return --page;
    }

    public boolean isFirstPage() {
        return this.page == 1;
    }

    protected void setDenialAutoRefresh() {
        this.isAutoRefresh = false;
    }

    protected boolean isAutoRefresh() {
        return this.isAutoRefresh;
    }

    public void viewRefresh(RefreshLayout refreshLayout) {
        viewRefresh(refreshLayout, true);
    }

    /**
     * Ends both the pull-down refresh and the load-more animation with the same success flag, so
     * one call fits either kind of request; a null layout is ignored.
     */
    public void viewRefresh(RefreshLayout refreshLayout, boolean isSuccess) {
        if (null != refreshLayout) {
            refreshLayout.finishRefresh(isSuccess);
            refreshLayout.finishLoadmore(isSuccess);
        }
    }

    public int getCurrentAllLoadCount() {
        return currentAllLoadCount;
    }

    /**
     * Adds to the running sum rather than replacing it: loading 20 and then 15 items gives 35, so
     * initCurrentAllLoadCount has to run before reloading from the first page.
     */
    public void setCurrentAllLoadCount(int loadCount) {
        this.currentAllLoadCount = currentAllLoadCount + loadCount;
    }

    public void initCurrentAllLoadCount() {
        this.currentAllLoadCount = 0;
    }

    public int getAllLoadCount() {
        return allLoadCount;
    }

    public void setAllLoadCount(int allLoadCount) {
        this.allLoadCount = allLoadCount;
    }

    public int getCurrentPageCount() {
        return currentPageCount;
    }

    public void setCurrentPageCount(int currentPageCount) {
        this.currentPageCount = currentPageCount;
    }

    public void initCurrentPageCount() {
        this.currentPageCount = 0;
    }

    public boolean hasNextPage() {
        return getCurrentPageCount() != 0;// 0:无下一页    1:有下一页
    }

    /**
     * With a total of 50 and batches of 20, 20 and 10, the sum reaches 50 and 50 >= 50 ends
     * paging.
     */
    protected boolean isLoadFinish() {//是否全部加载完毕
        return getCurrentAllLoadCount() >= getAllLoadCount();
    }

    /**
     * 加载更多数据功能
     * ------------------------------------底部加载更多功能-------------------------------------------
     */
    protected RecyclerViewTailOnScrollListener mOnScrollListener = new RecyclerViewTailOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (null == absRecyclerview) {
                Toast.makeText(getContext(), "RecyclerView is null, please initial the view!", Toast.LENGTH_SHORT).show();
                Log.e("TAG", "RecyclerView is null, please initial the view!");
            } else {
                // A footer already in Loading means a request is in flight, so repeated scroll-end
                // events are dropped here.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(absRecyclerview);
                if (state == LoadingFooter.State.Loading) {
                    Log.d("TAG", "the state is Loading, just wait..");
                } else {
                    // Stops only when both tests say done; currentPageCount starts at 0, so a
                    // subclass that only uses loadComplete(total, loadCount) ends by count alone.
                    if (!hasNextPage() && isLoadFinish()) {//不需要请求网络：加载完毕
                        RecyclerViewStateUtils.endLoading(getActivity(), absRecyclerview);
                    } else {//需要请求网络
                        // Skips loading while a pull-down refresh is running so the two requests
                        // don't overlap; with no refresh layout set, nothing loads.
                        if (null != refreshViewLayout && !refreshViewLayout.isRefreshing()) {
                            RecyclerViewStateUtils.setLoading(getActivity(), absRecyclerview);
                            loadData();
                        }
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Forwards to overridable hooks so subclasses can react to scrolling without replacing
            // this listener.
            onScrolls(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            onScrollStateChangeds(recyclerView, newState);
        }
    };

    //滑动监听
    public void onScrolls(RecyclerView recyclerView, int dx, int dy) {

    }

    public void onScrollStateChangeds(RecyclerView recyclerView, int newState) {

    }

    public void onBottomScroll(RecyclerView absRecyclerview) {

    }

    protected void loadData() {
    }

    /**
     * loadError hands this to the footer: tapping the failed footer sets it to Loading and calls
     * loadData again, skipping the checks in onLoadNextPage.
     */
    protected View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setLoading(getActivity(), absRecyclerview);
            loadData();
        }
    };


    //根据自身情况设置RecyclerView
    protected void setRecyclerview(RecyclerView recyclerview) {
        this.absRecyclerview = recyclerview;
    }

    //根据自身情况设置RecyclerView Adapter
    protected void initRecyclerViewTailAdapter(RecyclerView.Adapter adapter) {
        // The wrapper adds the footer row around the subclass adapter, and it is attached only if
        // setRecyclerview ran first.
        mRecyclerViewTailAdapter = new RecyclerViewTailAdapter(adapter);
        if (null != absRecyclerview) {
            absRecyclerview.setAdapter(mRecyclerViewTailAdapter);
        }
    }


    //for NestedScroll
    protected void setOnScroll(NestedScrollView scroller) {
        scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑动方向判断代码 通过判断两次滑动的差从而得到滑动方向
                if (scrollY > oldScrollY) {
                    Log.i("TAG", "Scroll DOWN");//向下滑动
                }
                if (scrollY < oldScrollY) {
                    Log.i("TAG", "Scroll UP");//向上滑动
                }
                if (scrollY == 0) {
                    Log.i("TAG", "TOP SCROLL");//到顶
                }
                onScrolls(scroller, scrollX, scrollY, oldScrollX, oldScrollY);
                // The bottom is reached when the offset equals the child's height minus the
                // viewport's height, so a child of 2000 in a viewport of 800 hits it at scrollY
                // 1200.
                if (scrollY == scroller.getChildAt(0).getMeasuredHeight() - scroller.getMeasuredHeight()) {//滑到底
                    onBottomScroll(absRecyclerview);
                }

            }
        });
    }

    public void onScrolls(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    /**
     * For count-based paging: stores the total, adds this batch to the running sum, then shows
     * can-load or ended on the footer.
     */
    public void loadComplete(int total, int loadCount) {//初始化加载完成状态
        setAllLoadCount(total);
        setCurrentAllLoadCount(loadCount);
        if (!isLoadFinish()) {//未全部加载完
            RecyclerViewStateUtils.stayCanLoading(absRecyclerview);
        } else {
            RecyclerViewStateUtils.stayEndLoading(absRecyclerview);
        }
    }

    /**
     * For flag-based paging: the value becomes currentPageCount, so 0 ends paging and any other
     * value keeps the footer ready to load.
     */
    protected void loadComplete(int loadCount) {
        setCurrentPageCount(loadCount);
        if (hasNextPage()) {
            RecyclerViewStateUtils.stayCanLoading(absRecyclerview);
        } else {
            RecyclerViewStateUtils.stayEndLoading(absRecyclerview);
        }
    }

    public void loadError() {
        // Puts the footer into its failed state with mFooterClick as the retry action.
        RecyclerViewStateUtils.stayFailLoading(absRecyclerview, mFooterClick);
    }

}

/*
 * Base activity for paged lists that puts a loading footer under a RecyclerView and decides when
 * to fetch the next page. A subclass hands in its RecyclerView and refresh layout, wraps its
 * adapter with initRecyclerViewTailAdapter and overrides loadData. Reaching the list end calls
 * loadData, and the subclass then reports back through a loadComplete overload or loadError, which
 * sets the footer and stores the counts read by the next end-of-list check.
 */
package com.dravovio.shougong.base;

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
import com.aldenex.lib.sliding.close.activity.BaseSwipeFinishActivity;

public abstract class AbstractLoadingActivity extends BaseSwipeFinishActivity {

    /**
     * Starts at 0, so a subclass that calls pagePlus before each request sends 1 first, which is
     * what isFirstPage tests.
     */
    protected int page = 0;
    protected boolean isAutoRefresh = true;
    private RefreshLayout refreshViewLayout;
    private RecyclerView absRecyclerview;
    protected RecyclerViewTailAdapter mRecyclerViewTailAdapter = null;
    private int currentAllLoadCount = 0; //当前已加载数量
    private int allLoadCount = 0;//总数
    private int currentPageCount = 0; //当前页加载数量

    public AbstractLoadingActivity() {
    }

    public RefreshLayout getRefreshViewLayout() {
        return this.refreshViewLayout;
    }

    public void setRefreshViewLayout(RefreshLayout refreshViewLayout) {
        this.refreshViewLayout = refreshViewLayout;
    }

    public void initPage() {
        this.page = 0;
    }

    protected int pagePlus() {
        ++this.page;
        return this.page;
    }

    public int pageDecrease() {
        --this.page;
        return this.page;
    }

    /**
     * True only when page is exactly 1, so it holds after one pagePlus from the initial or
     * initPage value.
     */
    public boolean isFirstPage() {
        return this.page == 1;
    }

    protected void setDenialAutoRefresh() {
        this.isAutoRefresh = false;
    }

    protected void setAllowAutoRefresh() {
        this.isAutoRefresh = true;
    }

    protected boolean isAutoRefresh() {
        return this.isAutoRefresh;
    }

    public void viewRefresh(RefreshLayout refreshLayout) {
        this.viewRefresh(refreshLayout, true);
    }

    public void viewRefresh(RefreshLayout refreshLayout, boolean isSuccess) {
        if(refreshLayout != null) {
            refreshLayout.finishRefresh(isSuccess);
        }

    }

    public int getCurrentAllLoadCount() {
        return this.currentAllLoadCount;
    }

    /**
     * Adds to the running count instead of replacing it, so initCurrentAllLoadCount must run
     * before reloading from the start. Example: two calls with 10 give 20.
     */
    public void setCurrentAllLoadCount(int loadCount) {
        this.currentAllLoadCount += loadCount;
    }

    public void initCurrentAllLoadCount() {
        this.currentAllLoadCount = 0;
    }

    public int getAllLoadCount() {
        return this.allLoadCount;
    }

    public void setAllLoadCount(int allLoadCount) {
        this.allLoadCount = allLoadCount;
    }

    public int getCurrentPageCount() {
        return this.currentPageCount;
    }

    public void setCurrentPageCount(int currentPageCount) {
        this.currentPageCount = currentPageCount;
    }

    public void initCurrentPageCount() {
        this.currentPageCount = 0;
    }

    /**
     * Means the last page returned at least one row; before any loadComplete(int) it is false
     * because the count starts at 0.
     */
    public boolean hasNextPage() {
        return this.getCurrentPageCount() != 0;
    }

    /**
     * Also true when both counts are 0. Example: total 25 after loads of 10 and 10 gives 20 < 25,
     * not finished; another 5 gives 25, finished.
     */
    protected boolean isLoadFinish() {
        return this.getCurrentAllLoadCount() >= this.getAllLoadCount();
    }

    public void setRecyclerview(RecyclerView recyclerview) {
        this.absRecyclerview = recyclerview;
    }

    /**
     * If setRecyclerview has not run yet, the wrapped adapter is created but not attached.
     */
    protected void initRecyclerViewTailAdapter(RecyclerView.Adapter adapter) {
        this.mRecyclerViewTailAdapter = new RecyclerViewTailAdapter(adapter);
        if(this.absRecyclerview != null) {
            this.absRecyclerview.setAdapter(this.mRecyclerViewTailAdapter);
        }

    }

    protected RecyclerViewTailOnScrollListener mOnScrollListener = new RecyclerViewTailOnScrollListener() {
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if(AbstractLoadingActivity.this.absRecyclerview == null) {
                Toast.makeText(AbstractLoadingActivity.this, "RecyclerView is null, please initial the view!", Toast.LENGTH_SHORT).show();
                Log.e("TAG", "RecyclerView is null, please initial the view!");
            } else {
                // A footer already in Loading means a request is in flight, so another end-of-list
                // event is ignored instead of calling loadData twice.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(AbstractLoadingActivity.this.absRecyclerview);
                if(state == LoadingFooter.State.Loading) {
                    Log.d("TAG", "the state is Loading, just wait..");
                } else if(AbstractLoadingActivity.this.hasNextPage() || !AbstractLoadingActivity.this.isLoadFinish()) {
                    // Loading waits while a pull-to-refresh runs, and never starts if no refresh
                    // layout was set.
                    if(AbstractLoadingActivity.this.refreshViewLayout != null && !AbstractLoadingActivity.this.refreshViewLayout.isRefreshing()) {
                        RecyclerViewStateUtils.setLoading(AbstractLoadingActivity.this, AbstractLoadingActivity.this.absRecyclerview);
                        AbstractLoadingActivity.this.loadData();
                    }
                } else {
                    RecyclerViewStateUtils.endLoading(AbstractLoadingActivity.this, AbstractLoadingActivity.this.absRecyclerview);
                }
            }
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            AbstractLoadingActivity.this.onScrolls(recyclerView, dx, dy);
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            AbstractLoadingActivity.this.onScrollStateChangeds(recyclerView, newState);
        }
    };

    protected void setOnScroll(final NestedScrollView scroller) {
        scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(scrollY > oldScrollY) {
                    Log.i("TAG", "Scroll DOWN");
                }

                if(scrollY < oldScrollY) {
                    Log.i("TAG", "Scroll UP");
                }

                if(scrollY == 0) {
                    Log.i("TAG", "TOP SCROLL");
                }

                AbstractLoadingActivity.this.onScrolls(scroller, scrollX, scrollY, oldScrollX, oldScrollY);
                // Bottom means the scroll offset equals the child's height minus the scroller's
                // own height; only that exact value triggers a load, through the same checks as
                // the RecyclerView path.
                if(scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    AbstractLoadingActivity.this.mOnScrollListener.onLoadNextPage(AbstractLoadingActivity.this.absRecyclerview);
                }

            }
        });
    }

    public void onScrolls(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    public void onScrolls(RecyclerView recyclerView, int dx, int dy) {
    }

    public void onScrollStateChangeds(RecyclerView recyclerView, int newState) {
    }

    /**
     * Empty by default; subclasses fetch the next page here and end with loadComplete or loadError
     * so the footer leaves Loading.
     */
    protected void loadData() {
    }

    /**
     * Total-count mode: records the reported total and adds loadCount to the running count, then
     * shows can-load or end.
     */
    public void loadComplete(int total, int loadCount) {
        this.setAllLoadCount(total);
        this.setCurrentAllLoadCount(loadCount);
        if(!this.isLoadFinish()) {
            RecyclerViewStateUtils.stayCanLoading(this.absRecyclerview);
        } else {
            RecyclerViewStateUtils.stayEndLoading(this.absRecyclerview);
        }

    }

    /**
     * Page-count mode: an empty page (loadCount 0) ends loading; any other size keeps the footer
     * ready for the next page.
     */
    protected void loadComplete(int loadCount) {
        this.setCurrentPageCount(loadCount);
        if(!this.hasNextPage()) {
            RecyclerViewStateUtils.stayEndLoading(this.absRecyclerview);
        } else {
            RecyclerViewStateUtils.stayCanLoading(this.absRecyclerview);
        }
    }

    /**
     * The fail footer gets mFooterClick, so tapping it sets Loading and calls loadData again.
     */
    public void loadError() {
        RecyclerViewStateUtils.stayFailLoading(this.absRecyclerview, this.mFooterClick);
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        public void onClick(View v) {
            RecyclerViewStateUtils.setLoading(AbstractLoadingActivity.this, AbstractLoadingActivity.this.absRecyclerview);
            AbstractLoadingActivity.this.loadData();
        }
    };
}

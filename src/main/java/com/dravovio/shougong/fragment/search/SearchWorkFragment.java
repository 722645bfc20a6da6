/*
 * Shows keyword search results for works in a two-column staggered grid with pull-to-refresh and
 * paging. initView wires up the refresh layout, the tail-wrapped adapter and the grid layout
 * manager. initData, lazyLoad, the refresh listener and the reload button all end up calling
 * initPage and initCurrentAllLoadCount before getDatas, while loadData calls getDatas without
 * them. getDatas asks Api for a page using the keyword of the host SearchResultActivity, then
 * clears or appends rows through the adapter and switches the empty or error warning. The inner
 * adapter binds each row and opens a detail screen chosen by the row's type field.
 */
package com.dravovio.shougong.fragment.search;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.UnsellWorksDetailActivity;
import com.dravovio.shougong.activity.search.SearchResultActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.SearchWorkData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.LayoutUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.ExStaggeredGridLayoutManager;
import com.aldenex.lib.recyclerview.tail.HeaderSpanSizeLookup;
import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索作品
 */
public class SearchWorkFragment extends LazyBaseFragment {
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.mRecyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    protected RefreshLayout mRefreshLayout;

    /**
     * Handed to the adapter in initView as its initial data; after that this class changes rows
     * only through the adapter's clear and addAll.
     */
    private List<SearchWorkData.SearchWork> searchWorks = new ArrayList<>();
    private SearchWorksAdapter mAdapter;
    private SearchResultActivity mSearchRA;

    public SearchWorkFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        // The host must be a SearchResultActivity, since getDatas reads its mKeyword for every
        // request; any other host fails this cast with a ClassCastException.
        mSearchRA = (SearchResultActivity) mActivity;
        baseLayout.setBackgroundColor(getResources().getColor(R.color.background));
        setRefreshViewLayout(mRefreshLayout);
        mRecyclerView.setPadding((int) getResources().getDimension(R.dimen.recyclerview_padding), 0, (int) getResources().getDimension(R.dimen.recyclerview_padding), 0);
        mAdapter = new SearchWorksAdapter(mActivity, R.layout.item_works, searchWorks);
        setRecyclerview(mRecyclerView);
        // Order matters: the span lookup below reads mRecyclerView.getAdapter() and casts it to
        // RecyclerViewTailAdapter, so the tail adapter has to be installed first.
        initRecyclerViewTailAdapter(mAdapter);
        // Span count 2 gives the two columns that the top-padding rule in convert relies on.
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((RecyclerViewTailAdapter) mRecyclerView.getAdapter(), manager.getSpanCount()));
        mRecyclerView.setLayoutManager(manager);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // Pull-to-refresh repeats the same three calls as initData, so isFirstPage in getDatas
        // decides again whether old rows are cleared.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                initCurrentAllLoadCount();
                getDatas();
            }
        });
    }

    @Override
    protected void initData() {
        initPage();
        initCurrentAllLoadCount();
        getDatas();
    }

    /**
     * Unlike initData, this skips initPage and initCurrentAllLoadCount, so the request keeps the
     * current paging state and takes its page from the next pagePlus() value.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getDatas();
    }

    /**
     * Requests one page of works for the host's keyword, with the page argument taken from
     * pagePlus(). Rx delivers either onCompleted or onError, so the success path and the failure
     * path each end the refresh animation themselves.
     */
    private void getDatas() {
        Api.connect().searchWorks(mSearchRA.mKeyword, "0", String.valueOf(pagePlus()))
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<SearchWorkData>(mActivity) {
                    // Returning false turns off RxSubscriber's dialog for this request.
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
                    protected void _onNext(SearchWorkData searchWorkData) {
                        // A null response or null rows clears the list instead of keeping stale
                        // results. Otherwise the first page replaces the rows and later pages
                        // append: page one with 10 rows, then page two with 10 rows, leaves 20
                        // items.
                        if (searchWorkData != null && searchWorkData.dataGridResult.rows != null) {
                            if (isFirstPage()) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(searchWorkData.dataGridResult.rows);
                            // total arrives as a string and is parsed here, so a non-numeric value
                            // throws NumberFormatException. The parsed total and this page's row
                            // count are handed to loadComplete.
                            loadComplete(Integer.parseInt(searchWorkData.dataGridResult.total), searchWorkData.dataGridResult.rows.size());
                        } else {
                            mAdapter.clear();
                        }
                        // The check runs after the update. An empty result shows the search-empty
                        // warning, and any shown rows hide it.
                        if (mAdapter.getItemCount() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty,
                                    getString(R.string.search_empty), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The failure path ends the refresh with a false flag. It then calls
                        // pageDecrease, which is paired with the pagePlus() that built this
                        // request, and then loadError.
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();
                        loadError();
                        // The network warning appears only when nothing is shown, so a failed
                        // later page keeps the earlier rows visible. Its reload button calls
                        // initData, which runs initPage again.
                        if (mAdapter.getItemCount() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false,
                                    new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View v) {
                                            initData();
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    /**
     * Binds each search result into R.layout.item_works and makes the whole item open a detail
     * screen.
     */
    public class SearchWorksAdapter extends BaseRecyclerAdapter<SearchWorkData.SearchWork> {
        public SearchWorksAdapter(Context context, int layoutResId, List<SearchWorkData.SearchWork> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, final SearchWorkData.SearchWork searchWork, int position) {
            ImageView ivPic = holder.getView(R.id.item_works_icon);
            LayoutUtils.setImgLayoutParams(mContext, position, ivPic);
            // Exceptions from reading the picture field are caught and printed, so one bad value
            // does not stop the rest of the item from being bound.
            try {
                holder.setImageUrl(R.id.item_works_icon, StringUtil.getFirstOnJsonList(searchWork.productionPicture));
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.setText(R.id.item_works_desc, searchWork.productionContent);

            ImageView ivShop = holder.getView(R.id.item_works_shop_icon);
            GlideUtils.getInstance().loadImageAtHead(mContext, ivShop, searchWork.userPhoto);
            holder.setText(R.id.item_works_shop_name, searchWork.userName);

            LinearLayout itemWorks = holder.getView(R.id.item_works);
            // Every side gets recyclerview_child_padding, except the top of positions 0 and 1 (the
            // first row of the two-column grid), which gets double. Example: with 8 px, positions
            // 0 and 1 get 16 px on top and all others get 8 px.
            itemWorks.setPadding((int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding),
                    (position == 0 || position == 1) ? (int) (mContext.getResources().getDimension(R.dimen.recyclerview_child_padding) * 2)
                            : (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding),
                    (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding),
                    (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding));

            holder.getView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent();
                    // The type values "0" and "1" open WorksDetailActivity, and "2" opens
                    // UnsellWorksDetailActivity with row_limit set to false. Any other value
                    // leaves the Intent without a target class.
                    switch (searchWork.productionListVariableThree) {
                        case "0":
                        case "1":
                            intent.setClass(mContext, WorksDetailActivity.class);
                            break;
                        case "2":
                            intent.setClass(mContext, UnsellWorksDetailActivity.class);
                            intent.putExtra("row_limit", false);
                            break;
                    }
                    // Whichever screen was chosen, the same productionListId is sent as both
                    // production_id and instruct_id, together with detail_type "0".
                    intent.putExtra("production_id", searchWork.productionListId);
                    intent.putExtra("instruct_id", searchWork.productionListId);
                    intent.putExtra("detail_type", "0");
                    // ActivityNotFoundException is caught and printed, so a click that cannot
                    // start an activity does nothing instead of crashing.
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

}

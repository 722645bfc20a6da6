/*
 * Shows a paged, two-column grid of classic glasses with a sort and filter header above it, and
 * refetches from the first page whenever the sort, the filter, a pull-to-refresh or a
 * publish_frame event changes what should be shown. The query sent to the server is built from
 * five string fields (style, quality, priceSort, volumeSort, synthesize) that the header callbacks
 * and the filter dialog change. Paging state lives in the base fragment: callers reset it with
 * initPage and initCurrentAllLoadCount, each request advances it with pagePlus, and a failed
 * request rolls it back with pageDecrease. The first load is lazy: lazyLoad calls initData, which
 * triggers an automatic refresh, and the refresh listener then performs the fetch.
 */
package com.dravovio.shougong.fragment.market;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.ClassicFrameAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.model.ClassicGlasData;
import com.dravovio.shougong.model.ClassicSelectData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.CenterTextView;
import com.dravovio.shougong.widget.FilterFrameDialog;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.SerializeProductionLayout;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.ExStaggeredGridLayoutManager;
import com.aldenex.lib.recyclerview.tail.HeaderSpanSizeLookup;
import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassicGlassesFragment extends LazyBaseFragment implements FilterFrameDialog.OnSelectListener, SerializeProductionLayout.OnControllClickListener {

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerViewParent;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.header_market_production_serialize)
    protected SerializeProductionLayout headerMarketProductionSerialize;

    /**
     * The adapter is created in initView with mClassicGlas as its backing list; results are added
     * through the adapter and not through the list directly.
     */
    private ClassicFrameAdapter mAdapter;
    private List<ClassicGlasData.ClassicGlas> mClassicGlas = new ArrayList<>();
    private FilterFrameDialog mDialog;
    /**
     * Counts taps on the price header from 0 to 2 and wraps back to 0 on the third tap; see
     * onPriceSort for the full cycle.
     */
    private int clickSortPriceCount;
    /**
     * synthesize starts as "DESC", the same value onCompositeSort sets, so the first load matches
     * the composite sort; the other fields start empty, the same value the sort callbacks use to
     * clear them.
     */
    private String style = "", quality = "", priceSort = "", volumeSort = "", synthesize = "DESC";
    /**
     * Set to true only by the three header sort callbacks, and reset when that request completes
     * or fails; showDialog reads it to decide whether a progress dialog appears.
     */
    private boolean isFilter = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_classic_glass;
    }

    @Override
    protected void initView() {

        bindEvent();
        setRefreshViewLayout(mRefreshLayout);
        headerMarketProductionSerialize.setVisible(true);
        mDialog = new FilterFrameDialog(mActivity);
        mDialog.setOnSelectListener(this);
        mAdapter = new ClassicFrameAdapter(mActivity, R.layout.item_material_shop, mClassicGlas);
        mRecyclerViewParent.setPadding((int) getResources().getDimension(R.dimen.recyclerview_padding), 0, (int) getResources().getDimension(R.dimen.recyclerview_padding), 0);
        setRecyclerview(mRecyclerViewParent);
        initRecyclerViewTailAdapter(mAdapter);
        // Two columns in a vertical staggered grid; the span lookup built below is given the same
        // span count taken from this manager.
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((RecyclerViewTailAdapter) mRecyclerViewParent.getAdapter(), manager.getSpanCount()));
        mRecyclerViewParent.setLayoutManager(manager);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerViewParent);
        mRecyclerViewParent.addOnScrollListener(mOnScrollListener);
        // A pull-to-refresh resets paging and the load counters, then fetches what becomes the
        // first page, which the response handler uses to replace the list instead of appending to
        // it.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() { //刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                initCurrentAllLoadCount();
                getClassicGlasData();
            }
        });

        headerMarketProductionSerialize.setOnControllClickListener(this);
    }

    @Override
    protected void initData() {
        // Only starts the refresh animation; the actual request runs from the refresh listener
        // registered in initView.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Fetches the next page with the current query fields, without resetting paging, so the new
     * rows are appended to what is already shown.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getClassicGlasData();
    }

    /**
     * 获取经典眼镜
     */
    private void getClassicGlasData() {
        // pagePlus advances the page counter and sends the new value; if this request fails,
        // _onError calls pageDecrease, so a failure at page n leaves the next attempt asking for
        // page n again.
        Api.connect().getClassicList(style, quality, priceSort, volumeSort, synthesize, String.valueOf(pagePlus())).compose(RxHelper.<ClassicGlasData>handleResult())
                .subscribe(new RxSubscriber<ClassicGlasData>(mActivity) {

                    @Override
                    protected boolean showDialog() {
                        // A progress dialog appears only for requests started by a header sort
                        // tap; pull-to-refresh, next-page loads and filter selections leave
                        // isFilter false.
                        return isFilter;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Both this method and _onError reset isFilter and end the refresh,
                        // because the error path does not pass through onCompleted.
                        isFilter = false;
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(ClassicGlasData classicGlasData) {
                        // When the counter is on the first page, the adapter is cleared first, so
                        // a reset fetch replaces the old rows; on later pages the rows are
                        // appended.
                        if (classicGlasData != null && classicGlasData.rows != null) {
                            //设置适配器
                            if (isFirstPage())
                                mAdapter.clear();
                            mAdapter.addAll(classicGlasData.rows);
                            // total arrives as a string and is parsed here; it is passed together
                            // with this page's row count to loadComplete.
                            loadComplete(Integer.parseInt(classicGlasData.total), classicGlasData.rows.size());
                        }
                        // The empty-state warning depends on the adapter's total count after this
                        // response, so a null or empty later page still keeps earlier rows
                        // visible.
                        if (mAdapter.getItemCount() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.empty_content), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        isFilter = false;
                        pageDecrease();
                        loadError();
                        viewRefresh(mRefreshLayout, false);
                        // The full-screen error with a reload action appears only when nothing is
                        // listed; if rows exist, the error only rolls back paging and ends the
                        // refresh.
                        if (mAdapter.getItemCount() <= 0)
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View v) {
                                    // Reloading after an error starts again from the first page
                                    // rather than retrying the failed page.
                                    initPage();
                                    initCurrentAllLoadCount();
                                    getClassicGlasData();
                                }
                            });
                    }
                });
    }

    /**
     * 获取筛选信息
     */
    private void getFilterData() {
        // The filter options are requested only while the dialog reports it has none; the dialog
        // is shown and then filled, and if the request fails a toast appears and the dialog stays
        // closed.
        if (!mDialog.isExistData())
            Api.connect().getClassicSelectData().compose(RxHelper.<ArrayList<ClassicSelectData>>handleResult())
                    .subscribe(new RxSubscriber<ArrayList<ClassicSelectData>>(mActivity) {

                        @Override
                        protected void _onNext(ArrayList<ClassicSelectData> classicSelectDatas) {
                            mDialog.show();
                            mDialog.setSelectData(classicSelectDatas);
                        }

                        @Override
                        protected void _onError(String message) {
                            NToast.build(getContext()).show(message);
                        }
                    });
        else mDialog.show();
    }

    /**
     * Applying a filter keeps the current sort fields, resets paging and refetches; isFilter is
     * not set here, so this reload shows no progress dialog.
     */
    @Override
    public void onSelect(String styleId, String qualityId) {
        style = styleId;
        quality = qualityId;
        initPage();
        initCurrentAllLoadCount();
        getClassicGlasData();
    }

    @Override
    protected void lazyLoad() {
        // With isLazyLoad returning true, the first fetch is deferred to this callback, which goes
        // through initData and the auto-refresh.
        initData();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Composite sort clears volumeSort but leaves priceSort as it is, so a chosen price order
     * still applies alongside it.
     */
    @Override
    public void onCompositeSort(RadioButton view) {
        isFilter = true;
        headerMarketProductionSerialize.setCompositeChecked(true);
        synthesize = "DESC";
        volumeSort = "";
        initPage();
        initCurrentAllLoadCount();
        getClassicGlasData();
    }

    /**
     * Sale sort clears synthesize and sorts by volume descending, so it and composite sort replace
     * each other while priceSort stays unchanged.
     */
    @Override
    public void onSaleSort(RadioButton view) {
        isFilter = true;
        headerMarketProductionSerialize.setSaleChecked(true);
        synthesize = "";
        volumeSort = "DESC";
        initPage();
        initCurrentAllLoadCount();
        getClassicGlasData();
    }

    /**
     * Each tap moves to the next price state: with the count at 0, priceSort becomes "DESC" with
     * the up icon; at 1, it becomes "ASC" with the down icon; at 2, it is cleared, the plain icon
     * and tab colour come back, and the count returns to 0.
     */
    @Override
    public void onPriceSort(CenterTextView view) {
        isFilter = true;
        switch (clickSortPriceCount) {
            case 0:
                clickSortPriceCount++;
                priceSort = "DESC";
                headerMarketProductionSerialize.setPriceDrawable(R.drawable.icon_price_up);
                headerMarketProductionSerialize.setPriceTextColor(R.color.deep_black);
                break;
            case 1:
                clickSortPriceCount++;
                priceSort = "ASC";
                headerMarketProductionSerialize.setPriceDrawable(R.drawable.icon_price_down);
                headerMarketProductionSerialize.setPriceTextColor(R.color.deep_black);
                break;
            case 2:
                clickSortPriceCount = 0;
                priceSort = "";
                headerMarketProductionSerialize.setPriceDrawable(R.drawable.icon_price);
                headerMarketProductionSerialize.setPriceTextColor(R.color.tab_text);
                break;
        }
        initPage();
        initCurrentAllLoadCount();
        getClassicGlasData();
    }

    @Override
    public void onFilter(CenterTextView view) {
        getFilterData();
    }

    /**
     * Only the "publish_frame" event triggers a reset and refetch of the first page; any other
     * event is passed to the base class and otherwise ignored here.
     */
    @Override
    public void onEventMainThread(Object arg) {
        super.onEventMainThread(arg);
        switch (arg.toString()) {
            case "publish_frame":
                initPage();
                initCurrentAllLoadCount();
                getClassicGlasData();
                break;
        }
    }
}

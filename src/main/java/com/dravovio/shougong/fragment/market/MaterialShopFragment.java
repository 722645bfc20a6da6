/*
 * Lists material shop items in a two-column staggered grid with pull-to-refresh, paging, a header
 * of sort controls and a filter dialog. Every reload path resets paging with initPage and
 * initCurrentAllLoadCount, then calls getMaterialShopData, which sends the current filter and sort
 * strings with the next page number. The response handler clears the adapter on the first page,
 * appends rows and updates the empty or error warning. Loading is lazy: lazyLoad calls initData,
 * whose autoRefresh triggers the first fetch.
 */
package com.dravovio.shougong.fragment.market;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.MaterialAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.model.MaterialSelectData;
import com.dravovio.shougong.model.MaterialShopData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.CenterTextView;
import com.dravovio.shougong.widget.FilterMaterialDialog;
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

/**
 * Implements both listener interfaces, so the filter dialog and the sort header call back into the
 * methods below.
 */
public class MaterialShopFragment extends LazyBaseFragment implements FilterMaterialDialog.OnSelectListener, SerializeProductionLayout.OnControllClickListener {
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerViewParent;
    @BindView(R.id.refresh_layout)
    protected RefreshLayout mRefreshLayout;

    @BindView(R.id.header_market_production_serialize)
    SerializeProductionLayout headerMarketProductionSerialize;

    private MaterialAdapter mAdapter;
    private FilterMaterialDialog mDialog;
    private List<MaterialShopData.MaterialShop> materialShops = new ArrayList<>();
    /**
     * These four strings are sent as request parameters in this order, with an empty string for an
     * unused criterion. synthesize starts at "DESC", so the first load uses composite order.
     */
    private String dataType = "";/*物料类型*/
    private String priceSort = ""; /*价格（从高到低，从低到高）*/
    private String volumeSort = ""; /*销量排序*/
    private String synthesize = "DESC";/*综合*/
    /**
     * Moves 0, 1, 2 and back to 0 in onPriceSort, one step per tap.
     */
    private int clickSortPriceCount;/*记录点击价格排序的次数*/
    /**
     * Only the sort taps set this to true, and showDialog returns it. Completion and error both
     * reset it to false.
     */
    private boolean isFilter = false;/*筛选干预接口自动下拉刷新事件拦截*/

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_material_shop;
    }

    @Override
    protected void initView() {
        bindEvent();
        headerMarketProductionSerialize.setVisible(true);
        mDialog = new FilterMaterialDialog(mActivity);
        mDialog.setOnSelectListener(this);
        mAdapter = new MaterialAdapter(mActivity, R.layout.item_material_shop, materialShops);
        mRecyclerViewParent.setPadding((int) getResources().getDimension(R.dimen.recyclerview_padding), 0, (int) getResources().getDimension(R.dimen.recyclerview_padding), 0);

        // Order matters: the recycler view and the tail adapter must be registered before the span
        // lookup below reads getAdapter() and casts it to RecyclerViewTailAdapter, which would
        // otherwise throw ClassCastException.
        setRefreshViewLayout(mRefreshLayout);
        setRecyclerview(mRecyclerViewParent);
        initRecyclerViewTailAdapter(mAdapter);

        //初始化瀑布流布局
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((RecyclerViewTailAdapter) mRecyclerViewParent.getAdapter(), manager.getSpanCount()));
        mRecyclerViewParent.setLayoutManager(manager);

        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerViewParent);
        mRecyclerViewParent.addOnScrollListener(mOnScrollListener);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                initCurrentAllLoadCount();
                getMaterialShopData();
            }
        });
        headerMarketProductionSerialize.setOnControllClickListener(this);
    }

    @Override
    protected void initData() {
        // autoRefresh runs the OnRefreshListener set in initView, so the first fetch takes the
        // same reset-then-fetch path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        // Unlike every reset path, this one skips initPage, so pagePlus advances to the following
        // page and the rows are appended.
        super.loadData();
        getMaterialShopData();
    }

    /**
     * 获取店鋪数据
     */
    private void getMaterialShopData() {
        // pagePlus() is evaluated as the request is built; the pageDecrease in _onError pairs with
        // it.
        Api.connect().getMaterialShopList(dataType, priceSort, volumeSort, synthesize, pagePlus())
                .compose(RxHelper.<MaterialShopData>handleResult())
                .subscribe(new RxSubscriber<MaterialShopData>(mActivity) {

                    @Override
                    protected boolean showDialog() {
                        return isFilter;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs after a successful response and clears isFilter, so a later paging
                        // request does not inherit a sort tap's setting.
                        isFilter = false;
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(MaterialShopData materialShopData) {
                        // A null body or null rows skips the update but still sets the warning
                        // from the adapter's current count. On the first page old rows are
                        // cleared, so a new sort or filter replaces the list instead of extending
                        // it.
                        if ((materialShopData != null) && (materialShopData.rows != null)) {
                            if (isFirstPage()) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(materialShopData.rows);
                            // total arrives as a string; a non-numeric value makes
                            // Integer.parseInt throw NumberFormatException.
                            loadComplete(Integer.parseInt(materialShopData.total), materialShopData.rows.size());
                        }

                        if (mAdapter.getItemCount() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                    R.drawable.warnning_empty, getString(R.string.empty_content), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        isFilter = false;
                        // Steps the page back so the failed page is requested again. The network
                        // warning with its reload button appears only when nothing is listed, so
                        // existing rows stay visible.
                        pageDecrease();
                        loadError();
                        viewRefresh(mRefreshLayout, false);

                        if (mAdapter.getItemCount() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                    R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View view) {
                                            initPage();
                                            initCurrentAllLoadCount();
                                            getMaterialShopData();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * 获取筛选数据
     */
    private void getFilterData() {
        // Select data is fetched only while the dialog holds none, so after one successful fetch
        // later taps just show the dialog. On error a toast shows the message and the dialog stays
        // closed.
        if (!mDialog.isExistData()) {
            Api.connect().getMaterialSelectData()
                    .compose(RxHelper.<ArrayList<MaterialSelectData>>handleResult())
                    .subscribe(new RxSubscriber<ArrayList<MaterialSelectData>>(mActivity) {
                        @Override
                        protected void _onNext(ArrayList<MaterialSelectData> materialSelectDatas) {
                            mDialog.show();
                            mDialog.setSelectData(materialSelectDatas);
                        }

                        @Override
                        protected void _onError(String message) {
                            NToast.build(MaterialShopFragment.this.getContext()).show(message);
                        }
                    });
        } else {
            mDialog.show();
        }
    }

    /**
     * 筛选
     */
    @Override
    public void onSelect(String selectId) {
        // Replaces dataType and keeps the current sort fields. isFilter is not set here, so
        // showDialog returns false for this request.
        dataType = selectId;
        initPage();
        initCurrentAllLoadCount();
        getMaterialShopData();
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * 综合排序
     */
    @Override
    public void onCompositeSort(RadioButton view) {
        // Composite and sale sorting exclude each other: each sets its own field to "DESC" and
        // clears the other. priceSort is left alone, so a price order can combine with either.
        isFilter = true;
        headerMarketProductionSerialize.setCompositeChecked(true);
        synthesize = "DESC";
        volumeSort = "";
        initPage();
        initCurrentAllLoadCount();
        getMaterialShopData();
    }

    /**
     * 销量排序
     */
    @Override
    public void onSaleSort(RadioButton view) {
        isFilter = true;
        headerMarketProductionSerialize.setSaleChecked(true);
        synthesize = "";
        volumeSort = "DESC";
        initPage();
        initCurrentAllLoadCount();
        getMaterialShopData();
    }

    /**
     * 价格排序
     */
    @Override
    public void onPriceSort(CenterTextView view) {
        isFilter = true;
        // Example: from 0, a tap sends "DESC" and moves to 1; the next sends "ASC" and moves to 2;
        // the third clears priceSort and returns to 0. Any other count leaves priceSort unchanged
        // but still reloads.
        switch (clickSortPriceCount) {
            case 0:
                clickSortPriceCount += 1;
                priceSort = "DESC";
                headerMarketProductionSerialize.setPriceDrawable(R.drawable.icon_price_up);
                headerMarketProductionSerialize.setPriceTextColor(R.color.deep_black);
                break;

            case 1:
                clickSortPriceCount += 1;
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

            default:
                break;
        }
        initPage();
        initCurrentAllLoadCount();
        getMaterialShopData();
    }

    /**
     * 筛选
     */
    @Override
    public void onFilter(CenterTextView view) {
        getFilterData();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Dispatches on toString(), so any event whose string is "publish_material" reloads from
        // the first page; other events get only the superclass handling.
        switch (event.toString()) {
            case "publish_material":
                initPage();
                initCurrentAllLoadCount();
                getMaterialShopData();
                break;

            default:
                break;
        }
    }
}

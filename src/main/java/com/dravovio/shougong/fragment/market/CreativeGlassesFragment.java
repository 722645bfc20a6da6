/*
 * Shows a pull-to-refresh, paged two-column staggered grid of creative glasses works, fetched from
 * getCreativeList with the current sort and filter values. A pull or auto refresh, a reload tap, a
 * style and quality choice from the filter dialog, the composite, sale and price header taps, and
 * a "publish_material" event all run initPage, initCurrentAllLoadCount and then getCreativeData.
 * The sort and filter fields are shared state read only when a request is built, so they must be
 * set before that call. Rows enter the adapter only in getCreativeData's _onNext, which clears the
 * list on the first page and appends otherwise.
 */
package com.dravovio.shougong.fragment.market;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.CategoryData;
import com.dravovio.shougong.model.CreativeGlasData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.LayoutUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.CenterTextView;
import com.dravovio.shougong.widget.FilterWorkDialog;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.SerializeProductionLayout;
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
 * Serves both as the filter dialog's selection listener and as the header's sort and filter click
 * listener, and both are wired in initView.
 */
public class CreativeGlassesFragment extends LazyBaseFragment implements FilterWorkDialog.OnSelectListener, SerializeProductionLayout.OnControllClickListener {

    @BindView(R.id.rv_market)
    protected RecyclerView mRecyclerViewParent;
    @BindView(R.id.refresh)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.header_market_production_serialize)
    protected SerializeProductionLayout headerMarketProductionSerialize;

    private CreativeAdapter mAdapter;
    /**
     * Created once in initView. It keeps the categories it was given, so getFilterData downloads
     * them only while isExistData is false.
     */
    private FilterWorkDialog mDialog;

    private List<CreativeGlasData.CreativeGlas> mCreativeGlasses = new ArrayList<>();

    /**
     * These five values are passed as they are to getCreativeList on every request. The code
     * clears a sort by setting it to an empty string and starts with synthesize at DESC, the
     * composite sort.
     */
    private String priceSort = "";
    private String volumeSort = "";
    private String synthesize = "DESC";
    /**
     * Set only by onSelect. They persist across sort changes, refreshes and reloads.
     */
    private String styleId = "";
    private String qualityId = "";

    /**
     * 价格点击次数
     */
    private int clickSortPriceCount;

    /**
     * Set by the three header sort taps and read by showDialog for the request they start. It is
     * cleared in both onCompleted and _onError, and onSelect never sets it.
     */
    private boolean isFilter = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_creative_glasses;
    }

    @Override
    protected void initView() {
        bindEvent();
        setRefreshViewLayout(mRefreshLayout);
        headerMarketProductionSerialize.setVisible(true);
        mDialog = new FilterWorkDialog(mActivity);
        mDialog.setOnSelectListener(this);
        mAdapter = new CreativeAdapter(mActivity, R.layout.item_works_of_market, mCreativeGlasses);
        // Sets only left and right padding. Vertical spacing comes from the item margins set in
        // convert.
        mRecyclerViewParent.setPadding((int) getResources().getDimension(R.dimen.recyclerview_padding), 0,
                (int) getResources().getDimension(R.dimen.recyclerview_padding), 0);
        setRecyclerview(mRecyclerViewParent);
        // This must run before the layout manager is built, because the span lookup below casts
        // the RecyclerView's current adapter to RecyclerViewTailAdapter.
        initRecyclerViewTailAdapter(mAdapter);
        // Two vertical columns, and HeaderSpanSizeLookup receives the same span count of 2.
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, ExStaggeredGridLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((RecyclerViewTailAdapter) mRecyclerViewParent.getAdapter(), manager.getSpanCount()));
        mRecyclerViewParent.setLayoutManager(manager);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerViewParent);
        mRecyclerViewParent.addOnScrollListener(mOnScrollListener);
        // A pull, or autoRefresh from initData, runs the same reset-then-fetch sequence used by
        // every full reload in this class.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                initCurrentAllLoadCount();
                getCreativeData();
            }
        });
        headerMarketProductionSerialize.setOnControllClickListener(this);
    }

    @Override
    protected void initData() {
        // Goes through the layout's auto refresh instead of calling getCreativeData directly, so
        // the first load takes the same onRefresh path as a pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        // Unlike the other load paths, this skips initPage and initCurrentAllLoadCount and keeps
        // the current paging state. The adapter is cleared only if isFirstPage holds when the
        // response arrives.
        super.loadData();
        getCreativeData();
    }

    private void getCreativeData() {

        // The page number comes from pagePlus() when the request is built, and _onError pairs that
        // call with pageDecrease.
        Api.connect().getCreativeList(String.valueOf(pagePlus()), priceSort, volumeSort, synthesize, styleId, qualityId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<CreativeGlasData>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return isFilter;
                    }

                    @Override
                    public void onCompleted() {
                        // In RxJava, onCompleted and onError are exclusive, so this cleanup runs
                        // only after success, and _onError does its own.
                        super.onCompleted();
                        isFilter = false;
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(CreativeGlasData creativeGlasData) {
                        // A null body or null rows leaves the list unchanged, but the empty-state
                        // check below still runs.
                        if (creativeGlasData != null && creativeGlasData.rows != null) {
                            if (isFirstPage()) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(creativeGlasData.rows);
                            // total arrives as a string and is parsed here. For example, total
                            // "45" with 20 rows on this page calls loadComplete(45, 20).
                            loadComplete(Integer.parseInt(creativeGlasData.total), creativeGlasData.rows.size());
                        }
                        // The check uses the adapter's count, so an empty later page keeps the
                        // earlier rows and hides the warning.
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
                        // The network warning with its reload button appears only when no rows are
                        // listed. With rows already shown, only loadError and the refresh state
                        // change.
                        if (mAdapter.getItemCount() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View view) {
                                    // The reload button repeats the full reset-and-fetch sequence.
                                    initPage();
                                    initCurrentAllLoadCount();
                                    getCreativeData();
                                }
                            });
                        }
                    }
                });

    }


    private void getFilterData() {
        // Categories are downloaded only while the dialog holds none, and later taps just reopen
        // it. On a request error a toast shows the message and the dialog stays closed.
        if (!mDialog.isExistData()) {
            Api.connect().getCreativeCategory()
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<ArrayList<CategoryData>>(mActivity) {
                        @Override
                        protected void _onNext(ArrayList<CategoryData> categoryDatas) {
                            // The dialog is shown first and given its data afterwards.
                            mDialog.show();
                            mDialog.setSelectData(categoryDatas);
                        }

                        @Override
                        protected void _onError(String message) {
                            NToast.build(getContext()).show(message);
                        }
                    });
        } else{
            mDialog.show();
        }
    }


    @Override
    public void onSelect(String styleId, String qualityId) {
        // Stores the dialog's choice and reloads. It leaves isFilter unchanged, so this request's
        // showDialog returns false unless a sort tap set it.
        this.styleId = styleId;
        this.qualityId = qualityId;
        initPage();
        initCurrentAllLoadCount();
        getCreativeData();
    }

    @Override
    protected void lazyLoad() {
        // The deferred first load is therefore an auto refresh.
        initData();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onCompositeSort(RadioButton view) {
        // Composite and sale sort replace each other: this sets synthesize to DESC and clears
        // volumeSort. priceSort is left alone, so an earlier price order is still sent.
        isFilter = true;
        headerMarketProductionSerialize.setCompositeChecked(true);
        synthesize = "DESC";
        volumeSort = "";
        initPage();
        initCurrentAllLoadCount();
        getCreativeData();
    }

    @Override
    public void onSaleSort(RadioButton view) {
        // Mirrors the composite sort: volumeSort becomes DESC and synthesize is cleared, with
        // priceSort kept.
        isFilter = true;
        headerMarketProductionSerialize.setSaleChecked(true);
        synthesize = "";
        volumeSort = "DESC";
        initPage();
        initCurrentAllLoadCount();
        getCreativeData();
    }

    @Override
    public void onPriceSort(CenterTextView view) {
        isFilter = true;
        // A three-state cycle with only the values 0, 1 and 2. At 0 it sends DESC with
        // icon_price_up, at 1 it sends ASC with icon_price_down, and at 2 it sends no price sort
        // with the default icon and tab_text colour, then goes back to 0. Three taps in a row
        // therefore send DESC, ASC and then an empty priceSort.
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
        }
        initPage();
        initCurrentAllLoadCount();
        getCreativeData();
    }

    @Override
    public void onFilter(CenterTextView view) {
        getFilterData();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Matches on the event's toString. Only "publish_material" is handled here, and other
        // events go only to the superclass.
        switch (event.toString()){
            case "publish_material":
                initPage();
                initCurrentAllLoadCount();
                getCreativeData();
                break;
        }
    }

    /**
     * Fills item_works_of_market for each row with the picture, author avatar, name and price, and
     * wires taps to the detail and profile screens.
     */
    public class CreativeAdapter extends BaseRecyclerAdapter<CreativeGlasData.CreativeGlas> {

        public CreativeAdapter(Context context, int layoutResId, List<CreativeGlasData.CreativeGlas> datas) {
            super(context, layoutResId, datas);

        }

        @Override
        protected void convert(BaseViewHolder holder, final CreativeGlasData.CreativeGlas creativeGlas, int position) {
            ImageView ivPic = holder.getView(R.id.item_works_icon);
            LayoutUtils.setImgLayoutParams(mContext, position, ivPic);
            LinearLayout itemWorks = holder.getView(R.id.item_works);
            // The top margin is doubled only for positions 0 and 1, the first row of the
            // two-column grid. For example, with a child padding of 8px those two items get a 16px
            // top margin and all others get 8px.
            if (itemWorks != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemWorks.getLayoutParams();
                params.setMargins((int) (mContext.getResources().getDimension(R.dimen.recyclerview_child_padding)),
                        position == 0 || position == 1 ? (int) (mContext.getResources().getDimension(R.dimen.recyclerview_child_padding) * 2) :
                                (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding),
                        (int) (mContext.getResources().getDimension(R.dimen.recyclerview_child_padding)),
                        (int) (mContext.getResources().getDimension(R.dimen.recyclerview_child_padding)));
            }
            // productionPicture holds a JSON list. An image is loaded only when the field is
            // non-null and parses to a list, and only its first entry is used.
            if (creativeGlas.productionPicture != null) {
                if (StringUtil.jsonStrToList(creativeGlas.productionPicture) != null) {
                    GlideUtils.getInstance().loadImage(mContext, ivPic, StringUtil.getFirstOnJsonList(creativeGlas.productionPicture));
                }
            }

            ImageView ivHead = holder.getView(R.id.item_works_shop_icon);
            GlideUtils.getInstance().loadImageAtHead(mContext, ivHead, creativeGlas.userPhoto);
            holder.setText(R.id.item_works_shop_name, creativeGlas.productionName);
            // goodsSkuPrice is divided by 100 before formatting, so 1999 becomes 19.99.
            holder.setText(R.id.item_works_shop_price, StringUtil.formatDecimal(StringUtil.formatDouble(creativeGlas.goodsSkuPrice) / 100));

            // The item view uses NoDoubleClickListener. The detail screen receives goodsId under
            // both instruct_id and production_id, with detail_type "0".
            holder.getView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    Intent intent = new Intent(mActivity, WorksDetailActivity.class);
                    intent.putExtra("instruct_id", creativeGlas.goodsId);
                    intent.putExtra("production_id", creativeGlas.goodsId);
                    intent.putExtra("detail_type", "0");
                    mActivity.startActivity(intent);
                }
            });
            // The avatar tap opens the author's profile using userId.
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ProfileActivity.class);
                    intent.putExtra("user_id", creativeGlas.userId);
                    mContext.startActivity(intent);
                }
            });

        }

    }
}

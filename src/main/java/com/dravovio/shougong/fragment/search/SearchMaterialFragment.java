/*
 * Lists materials matching the search keyword in a two-column staggered grid, loaded page by page
 * from Api.connect().searchMaterial. The keyword is read from the hosting SearchResultActivity on
 * each request. initData, pull-to-refresh and lazyLoad reset paging and fetch the first page, and
 * loadData fetches the next one. All of them go through getDatas, whose subscriber replaces or
 * appends rows and switches the empty or network warning view. The inner SearchMaterialAdapter
 * binds each row's picture, shop icon, names and price, and opens MaterialDetailActivity on a tap.
 */
package com.dravovio.shougong.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.market.MaterialDetailActivity;
import com.dravovio.shougong.activity.search.SearchResultActivity;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.SearchMaterialData;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 搜索材料
 */
public class SearchMaterialFragment extends LazyBaseFragment
{
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    protected RefreshLayout mRefreshLayout;
    
    private SearchMaterialAdapter mAdapter;
    private List<SearchMaterialData.SearchMaterial> searchMaterials = new ArrayList<>();

    private SearchResultActivity mSearchRA;
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_base_list;
    }
    
    @Override
    protected void initView()
    {
        // The cast throws ClassCastException unless the host is SearchResultActivity. The kept
        // reference lets every request read the keyword current at that moment.
        mSearchRA = (SearchResultActivity) mActivity;
        // 颜色
        baseLayout.setBackgroundColor(getResources().getColor(R.color.background));
        setRefreshViewLayout(mRefreshLayout);
        // recycleview 设置padding
        mRecyclerView.setPadding(
                (int) getResources().getDimension(R.dimen.recyclerview_padding), 0,
                (int) getResources().getDimension(R.dimen.recyclerview_padding), 0);
        
        // The adapter is built over searchMaterials and must exist before
        // initRecyclerViewTailAdapter wraps it.
        mAdapter = new SearchMaterialAdapter(mActivity, R.layout.item_material_shop, searchMaterials);
        setRecyclerview(mRecyclerView);
        // This must run before the span lookup below, which casts getAdapter() to
        // RecyclerViewTailAdapter and would throw on an unwrapped adapter.
        initRecyclerViewTailAdapter(mAdapter);
        
        ExStaggeredGridLayoutManager mLayoutManager = new ExStaggeredGridLayoutManager(2, ExStaggeredGridLayoutManager.VERTICAL);
        // The lookup is given the wrapping tail adapter and the span count of 2 taken from the
        // manager.
        mLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((RecyclerViewTailAdapter) mRecyclerView.getAdapter(), mLayoutManager.getSpanCount()));
        mRecyclerView.setLayoutManager(mLayoutManager);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // Counters are reset first, so the response is treated as a first page and
                // replaces the list instead of extending it.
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
        // The base step runs first; getDatas then asks for the page returned by pagePlus() and
        // appends its rows.
        super.loadData();
        getDatas();
    }
    
    private void getDatas()
    {
        // The keyword and the stringified pagePlus() result are taken at call time, so a changed
        // keyword applies to the next request.
        Api.connect().
                searchMaterial(mSearchRA.mKeyword, "1",String.valueOf(pagePlus())).
                compose(RxHelper.<SearchMaterialData>handleResult()).
                subscribe(new RxSubscriber<SearchMaterialData>(mActivity)
                {
                    @Override
                    protected boolean showDialog()
                    {
                        // There is no blocking dialog during a search load; the refresh indicator
                        // and the warning view report the state.
                        return false;
                    }
                    
                    @Override
                    public void onCompleted()
                    {
                        super.onCompleted();
                        // This runs on success only; the error handler stops the refresh indicator
                        // itself, passing false.
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }
                    
                    @Override
                    protected void _onNext(SearchMaterialData searchMaterialData)
                    {
                        // A null response, grid result or row list wipes every row, including rows
                        // from earlier pages, and skips loadComplete.
                        if (searchMaterialData != null && searchMaterialData.dataGridResult!=null && searchMaterialData.dataGridResult.rows != null)
                        {
                            // The first page replaces the rows and later pages append. For
                            // example, 10 rows after a refresh plus a second page of 8 gives 18.
                            if (isFirstPage())
                                mAdapter.clear();
                            mAdapter.addAll(searchMaterialData.dataGridResult.rows);
                            // total is a string parsed here, and a non-numeric value makes
                            // parseInt throw. The base class gets the server total and this page's
                            // row count.
                            loadComplete(Integer.parseInt(searchMaterialData.dataGridResult.total),searchMaterialData.dataGridResult.rows.size());
                        }
                        else
                            mAdapter.clear();
                        // Any rows hide the warning; an empty adapter shows the empty-search image
                        // and text.
                        if (mAdapter.getItemCount() > 0)
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        else
                        {
                            WarnningUtils.init().setWarnning(mLoadingWarnning,WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty,
                                    getString(R.string.search_empty), null);

                        }
                    }
                    
                    @Override
                    protected void _onError(String message)
                    {
                        viewRefresh(mRefreshLayout,false);
                        // This undoes the page step taken by the pagePlus() call that built the
                        // failed request.
                        pageDecrease();
                        loadError();
                        // Rows already shown are kept; only an empty list switches to the network
                        // warning with a reload action.
                        if (mAdapter.getItemCount() <= 0)
                        {
                            WarnningUtils.init().setWarnning(mLoadingWarnning,WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false,new WidgetLoadingWarnning.OnReloadClickListener()
                            {
                                @Override
                                public void onReload(View v)
                                {
                                    // Reload goes back to the first page through initData.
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
        // The lazy first load uses the same reset-and-fetch path as initData.
        initData();
    }
    
    /**
     * This is an inner, non-static adapter, so it is created from a fragment instance. It binds
     * one SearchMaterial onto the item_material_shop layout.
     */
    public class SearchMaterialAdapter extends BaseRecyclerAdapter<SearchMaterialData.SearchMaterial>
    {
        public SearchMaterialAdapter(Context context, int layoutResId,List<SearchMaterialData.SearchMaterial> datas)
        {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, SearchMaterialData.SearchMaterial glasMaterial, int position)
        {
            // The item layout may lack item_works, in which case the margins are left untouched.
            LinearLayout item_works= holder.getView(R.id.item_works);
            if (item_works!=null){
                LinearLayout.MarginLayoutParams marginLayoutParams= (ViewGroup.MarginLayoutParams) item_works.getLayoutParams();
                // Positions 0 and 1 form the first row of the two columns and get a doubled top
                // margin. For example, with a child padding of 8px they get a top margin of 16px
                // and every other item gets 8px, while all items get 8px on the left, right and
                // bottom.
                marginLayoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding),
                        (position==0||position==1)?(int) (mContext.getResources().getDimension(R.dimen.recyclerview_child_padding)*2):(int)mContext.getResources().getDimension(R.dimen.recyclerview_child_padding),
                        (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding),(int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding));
            }
            ImageView ivPic = holder.getView(R.id.item_material_pic);
            // Only the first entry of the picture JSON list is shown in the grid cell.
            GlideUtils.getInstance().loadImage(mContext, ivPic, StringUtil.getFirstOnJsonList(glasMaterial.materialShopPicture));
            // Sizing of the picture view depends on the item's position.
            LayoutUtils.setImgLayoutParams(mContext, position, ivPic);
            ImageView shopIcon = holder.getView(R.id.item_shop_head);
            // A failure while loading the shop icon is printed, and binding continues with the
            // remaining fields.
            try
            {
                GlideUtils.getInstance().loadImageAtHead(mContext, shopIcon, glasMaterial.userPhoto);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            holder.setText(R.id.item_shop_name, glasMaterial.materialShopVariableOne);
            holder.setText(R.id.item_material_name,glasMaterial.materialShopCategoryName);
            // The price is parsed as a double and divided by 100 before formatting, so a stored
            // 1999 is formatted from 19.99.
            holder.setText(R.id.item_material_price, StringUtil.formatDecimal(StringUtil.formatDouble(glasMaterial.materialShopPrice)/100));
            // NoDoubleClickListener filters repeated taps before the detail screen is opened.
            holder.getView().setOnClickListener(new NoDoubleClickListener()
            {
                @Override
                public void onNoDoubleClick(View v)
                {
                    Intent intent = new Intent(mContext, MaterialDetailActivity.class);
                    // The material id is passed under the key production_id.
                    intent.putExtra("production_id", glasMaterial.materialShopId);
                    try
                    {
                        // The full picture list goes as a Serializable extra. If parsing or the
                        // cast throws, the exception is printed and the detail screen opens
                        // without this extra.
                        intent.putExtra("material_picture", (Serializable) StringUtil.jsonStrToList(glasMaterial.materialShopPicture));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    mContext.startActivity(intent);
                }
            });
        }
    }
}

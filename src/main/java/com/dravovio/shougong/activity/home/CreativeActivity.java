/*
 * Shows creative products from the server in a two-column staggered grid with pull-to-refresh and
 * load-more, and opens a product's detail screen on tap. A pull resets the page state and loadData
 * fetches the next page. getData clears the list on the first page, appends rows and reports the
 * total to loadComplete. A failure steps the page back. The text menu at the top right always
 * reads popularity_list and opens PopularityActivity.
 */
package com.dravovio.shougong.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.CreativeListData;
import com.dravovio.shougong.model.CreativeListData.CreativeData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.LayoutUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.NToast;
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

public class CreativeActivity extends SwipeBackActivity {

    @BindView(R.id.base_list_refresh)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_base_list)
    protected RecyclerView mRecyclerView;
    private CreativeAdapter mAdapter;
    /**
     * Row list handed to the adapter at construction.
     */
    private List<CreativeData> creativeDatas = new ArrayList<>();

    /**
     * The resId argument is ignored, so the menu label is always popularity_list.
     */
    @Override
    protected void setRightTxtMenu(int resId) {
        super.setRightTxtMenu(R.string.popularity_list);
    }

    /**
     * Opens the popularity list after the base click handling.
     */
    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        startActivity(PopularityActivity.class);
    }

    protected int getLayoutId() {
        return R.layout.activity_choiceness_works;
    }

    /**
     * Order matters here. The tail adapter wraps mAdapter first. mRecyclerView.getAdapter() is
     * then cast to RecyclerViewTailAdapter for the span lookup, so the layout manager is set only
     * after initRecyclerViewTailAdapter.
     */
    protected void initView() {
        setTitle(R.string.creative_products);
        setRefreshViewLayout(mRefreshLayout);
        mAdapter = new CreativeAdapter(this, R.layout.item_works, creativeDatas);
        // Only the sides get padding, from recyclerview_padding; top and bottom are zero.
        mRecyclerView.setPadding((int) getResources().getDimension(R.dimen.recyclerview_padding), 0,
                (int) getResources().getDimension(R.dimen.recyclerview_padding), 0);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        // Two vertical columns; the lookup takes its span count of 2 from the manager.
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        HeaderSpanSizeLookup lookup = new HeaderSpanSizeLookup((RecyclerViewTailAdapter) mRecyclerView.getAdapter(), manager.getSpanCount());
        manager.setSpanSizeLookup(lookup);
        mRecyclerView.setLayoutManager(manager);
        RecyclerViewStateUtils.canLoading(this, mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        //刷新事件
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page and load count are reset before fetching, so the request starts over and
                // the old rows are replaced.
                initPage();
                initCurrentAllLoadCount();
                getData();
            }
        });
    }

    /**
     * Refreshes once through the layout while isAutoRefresh() holds, clearing the flag first.
     */
    protected void initData() {
        if (isAutoRefresh()) {
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Load-more path: fetches the following page without resetting.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getData();
    }

    /**
     * 获取最新发布
     */
    private void getData() {
        // Only the page number from pagePlus() is sent; this request carries no token.
        Api.connect().getCreativeList(String.valueOf(pagePlus()))
                .compose(RxHelper.<CreativeListData>handleResult())
                .subscribe(new RxSubscriber<CreativeListData>(CreativeActivity.this) {
                    // Returns false so no dialog is shown during list loads.
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(CreativeListData creativeListData) {
                        // A null response, grid or rows skips both adding and loadComplete, but
                        // the empty check below still runs.
                        if (null != creativeListData && null != creativeListData.dataGridResult && null != creativeListData.dataGridResult.rows) {
                            List<CreativeListData.CreativeData> rows = creativeListData.dataGridResult.rows;
                            if (isFirstPage()) {
                                mAdapter.clear();
                            }
                            // Inserting at getItemCount() appends at the end; after clear() that
                            // index is 0.
                            mAdapter.addAll(mAdapter.getItemCount(), rows);
                            // total is parsed from a string, so a non-numeric total throws. For
                            // "40" with 20 rows this calls loadComplete(40, 20).
                            loadComplete(Integer.parseInt(creativeListData.dataGridResult.total), creativeListData.dataGridResult.rows.size());
                        }
                        // Any item hides the warning view; an empty list shows
                        // creative_new_product_empty.
                        if (mAdapter.getItemCount() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                    R.drawable.warnning_empty, getString(R.string.creative_new_product_empty), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Shows the message and ends the refresh as failed. pageDecrease() steps
                        // the page back and loadError() marks the tail.
                        NToast.build(CreativeActivity.this).show(message);
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();
                        loadError();
                        // The network warning and its reload action cover only an empty list, so
                        // loaded items stay visible.
                        if (mAdapter.getItemCount() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                    R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View view) {
                                            mRefreshLayout.autoRefresh();
                                        }
                                    });
                        }
                    }

                });
    }

    /**
     * Binds one product card per item, with padding and image size that depend on the position.
     */
    public class CreativeAdapter extends BaseRecyclerAdapter<CreativeData> {
        public CreativeAdapter(Context mContext, int resId, List<CreativeData> datas) {
            super(mContext, resId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, final CreativeData creativeData, int position) {
            LinearLayout layout = holder.getView(R.id.item_works);
            // Positions 0 and 1 get double top padding. With a child padding of 8px, that is 16px
            // on top for those two cards and 8px for every other card.
            int top = (position == 0 || position == 1) ?
                    (int) (mContext.getResources().getDimension(R.dimen.recyclerview_child_padding) * 2) : (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding);
            layout.setPadding((int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding), top,
                    (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding), (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding));
            ImageView ivPortrait = holder.getView(R.id.item_works_icon);
            // LayoutUtils sizes the image from the position.
            LayoutUtils.setImgLayoutParams(mContext, position, ivPortrait);
            // Only the first picture from the newProductPicture JSON list is shown.
            GlideUtils.getInstance().loadImage(mContext, ivPortrait, StringUtil.getFirstOnJsonList(creativeData.newProductPicture));
            ImageView imageView = holder.getView(R.id.item_works_shop_icon);
            GlideUtils.getInstance().loadImageAtHead(mContext, imageView, creativeData.userPhoto);
            holder.setText(R.id.item_works_desc, creativeData.newProductContent);
            holder.setText(R.id.item_works_shop_name, creativeData.userName);
            holder.getView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(CreativeActivity.this, WorksDetailActivity.class);
                    // productionId is passed as both instruct_id and production_id, together with
                    // detail_type "0".
                    intent.putExtra("instruct_id", creativeData.productionId);
                    intent.putExtra("production_id", creativeData.productionId);
                    intent.putExtra("detail_type", "0");
                    mContext.startActivity(intent);
                }
            });
        }
    }

}

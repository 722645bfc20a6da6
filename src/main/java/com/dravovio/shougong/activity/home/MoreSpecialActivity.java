/*
 * Shows a pull-to-refresh, paged list of specials of one type. Each row has a cover image that
 * opens SpecialDetailActivity and a horizontal strip of that special's productions. The type comes
 * from the "special_type" intent extra and is sent with every page request. A refresh resets the
 * page counters and reloads. A response replaces the list when it is the first page and appends to
 * it otherwise, then switches the empty or error warning. getData writes through mAdapter, so
 * initView must create the adapter before any load runs.
 */
package com.dravovio.shougong.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.adapter.SpecialProductionListAdapter;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.MoreSpecial;
import com.dravovio.shougong.model.Production;
import com.dravovio.shougong.model.Special;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.dravovio.shougong.widget.recyclerview.DividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多专题的活动
 */
public class MoreSpecialActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    /**
     * The backing list handed to SpecialAdapter. The request callbacks change it only through the
     * adapter's clear and addAll.
     */
    private ArrayList<Special> mSpecials = new ArrayList<>();
    private SpecialAdapter mAdapter;
    /**
     * Holds the most recent non-null response. Rows are read from it when appending.
     */
    private MoreSpecial moreSpecials;

    /**
     * Reads the same extra that initView copies into mType. The production strip uses this method,
     * while the cover click uses mType.
     */
    private String getType() {
        return getIntent().getStringExtra("special_type");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView() {
        setTitle("更多专题");
        setRefreshViewLayout(mRefreshLayout);
        mType = getIntent().getStringExtra("special_type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.bg_space_divider));
        mAdapter = new SpecialAdapter(this, R.layout.item_home_special, mSpecials);

        // Registers the list and wraps mAdapter with the base class's tail adapter, so paging and
        // the loading footer are handled there. The scroll listener added below comes from the
        // base as well.
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        RecyclerViewStateUtils.canLoading(this, mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // The order on refresh is: reset the page, reset the loaded count, then request.
        // pagePlus() in getData then asks for the first page, and _onNext clears the old rows.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                MoreSpecialActivity.this.initPage();
                MoreSpecialActivity.this.initCurrentAllLoadCount();
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // Only the first pass through initData triggers the refresh. setDenialAutoRefresh() is
        // called before autoRefresh() so a later initData does not trigger it again. The refresh
        // then runs the listener set in initView.
        if (isAutoRefresh()) {
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    private String mType;

    /**
     * Entry point the base class uses for follow-up loads. It runs the same request as a refresh,
     * without resetting the page.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getData();
    }

    private void getData() {
        // The page number is sent as a string from pagePlus(). handleResult() unwraps the response
        // before it reaches _onNext or _onError.
        Api.connect()
                .getMoreSpecial(mType, String.valueOf(pagePlus()))
                .compose(RxHelper.<MoreSpecial>handleResult())
                .subscribe(new RxSubscriber<MoreSpecial>(this) {

                    @Override
                    protected boolean showDialog() {
                        // Returning false turns off the subscriber's dialog. Progress is shown
                        // only by the refresh layout.
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Ends the refresh animation after a successful stream.
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(MoreSpecial moreSpecialData) {
                        if (moreSpecialData != null) {
                            moreSpecials = moreSpecialData;
                            // A first-page response replaces the rows instead of adding to them,
                            // so a refresh never shows duplicates.
                            if (isFirstPage()) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(mAdapter.getItemCount(), moreSpecials.moreProductions.rows);
                            // Reports the server total, parsed from a string, and the size of this
                            // page. Example: total "25" with 10 rows received tells the base that
                            // 25 items exist in all.
                            loadComplete(Integer.parseInt(moreSpecialData.moreProductions.total), moreSpecialData.moreProductions.rows.size());
                        }
                        // This check runs even when the response was null, so a null first page
                        // still leaves the empty warning showing if no rows were loaded.
                        if (mAdapter.getItemCount() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.virtual_empty), null);
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        viewRefresh(mRefreshLayout, false);
                        // pageDecrease() pairs with the pagePlus() made for this request, so a
                        // retry asks for the same page again. The error warning with its reload
                        // button replaces the list only when no rows are loaded. Otherwise the
                        // loaded rows stay on screen.
                        pageDecrease();
                        loadError();
                        if (mAdapter.getItemCount() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View view) {
                                    mRefreshLayout.autoRefresh();
                                }
                            });
                        }
                    }
                });

    }

    public class SpecialAdapter extends BaseRecyclerAdapter<Special> {

        public SpecialAdapter(Context context, int layoutResId, List<Special> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final Special special, int position) {
            List<Production> productions = special.productions;
            // The title is always hidden. The two dividers show on every row except the last. With
            // 3 rows, positions 0 and 1 show them and position 2 hides them.
            holder.setVisible(R.id.home_special_title, false);
            holder.setVisible(R.id.divider_child_center, position < getItemCount() - 1);
            holder.setVisible(R.id.divider_child_bottom, position < getItemCount() - 1);

            ImageView mIvPic = holder.convertView.findViewById(R.id.home_special_pic);
            GlideUtils.getInstance().loadImage(mContext, mIvPic, special.tHomeCover.homeCoverImage);
            // Before launching the detail screen, the click stores this screen's type on the
            // special. The special is passed under "special_detail_data".
            mIvPic.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    Intent intent = new Intent(mContext, SpecialDetailActivity.class);
                    special.type = Integer.parseInt(MoreSpecialActivity.this.mType);
                    intent.putExtra("special_detail_data", special);
                    mContext.startActivity(intent);
                }
            });


            // A horizontal list inside each row, with its own adapter and the same type. Nested
            // scrolling is turned off so it does not take vertical scrolls from the outer list.
            RecyclerView specialProducts = holder.getView(R.id.home_special_production_list);
            specialProducts.setNestedScrollingEnabled(false);
            specialProducts.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            SpecialProductionListAdapter specialProductionListAdapter = new SpecialProductionListAdapter(mContext, R.layout.item_single_special, productions);
            specialProductionListAdapter.setType(Integer.parseInt(MoreSpecialActivity.this.getType()));
            specialProducts.setAdapter(specialProductionListAdapter);
        }
    }
}

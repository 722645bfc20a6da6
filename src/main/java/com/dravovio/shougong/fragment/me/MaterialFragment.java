/*
 * Shows the user's material items in a two-column staggered grid with pull-to-refresh and paging,
 * and copies the host activity's edit mode onto MaterialAdapter. The inherited getMaterialData
 * does the fetching, and its results come back through __onNext, __onComplete and __onError. The
 * refresh listener resets paging before it fetches, while loadData fetches without resetting.
 * __onNext clears the adapter on the first page, appends the rows, passes the server total and the
 * page size to loadComplete, and updates the empty message.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.MyMarketsActitivy;
import com.dravovio.shougong.adapter.MaterialAdapter;
import com.dravovio.shougong.model.MaterialShopData;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.ExStaggeredGridLayoutManager;
import com.aldenex.lib.recyclerview.tail.HeaderSpanSizeLookup;
import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;

public class MaterialFragment extends AbstractMaterialFragment {

    @BindView(R.id.activity_base_list_layout)
    LinearLayout baseLayout;
    @BindView(R.id.rv_list)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;

    private MaterialAdapter mAdapter;
    private ArrayList<MaterialShopData.MaterialShop> mMaterialShops = new ArrayList<>();
    private boolean isEdit;

    /**
     * When called before initView the adapter is still null and only the field is kept; onStart
     * later forwards the activity's flag.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (mAdapter != null)
            mAdapter.setEdit(isEdit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        setRefreshViewLayout(mRefreshLayout);
        mAdapter = new MaterialAdapter(getContext(), R.layout.item_material_shop, mMaterialShops);
        baseLayout.setBackgroundColor(getResources().getColor(R.color.background));
        // Only horizontal padding, recyclerview_padding on both sides.
        mRecyclerView.setPadding((int) getResources().getDimension(R.dimen.recyclerview_padding), 0, (int) getResources().getDimension(R.dimen.recyclerview_padding), 0);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        // The adapter must already be installed on the list by initRecyclerViewTailAdapter,
        // because the span lookup casts mRecyclerView.getAdapter() to RecyclerViewTailAdapter. The
        // grid has two vertical spans.
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((RecyclerViewTailAdapter) mRecyclerView.getAdapter(), manager.getSpanCount()));
        mRecyclerView.setLayoutManager(manager);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reset comes before the fetch, so __onNext treats the reply as the first page
                // and clears the old items.
                initPage();
                initCurrentAllLoadCount();
                getMaterialData();
            }
        });

        // When the adapter reports that everything was removed, loadSuccess runs again with the
        // current count, so my_material_empty can show.
        mAdapter.setOnLoadListener(new MaterialAdapter.OnLoadListener() {
            @Override
            public void isRemoveAll() {
                loadSuccess(mAdapter.getItemCount(), getString(R.string.my_material_empty));
            }
        });
    }

    @Override
    protected void initData() {
        // The auto-refresh flag is cleared first, and autoRefresh then runs the listener above, so
        // the first load uses the pull-to-refresh path.
        if (isAutoRefresh()) {
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        getMaterialData();
    }

    @Override
    protected void __onNext(MaterialShopData materialShopData) {
        super.__onNext(materialShopData);
        if (materialShopData != null) {
            if (isFirstPage()) mAdapter.clear();
            mAdapter.addAll(mAdapter.getItemCount(), materialShopData.rows);
            // total must parse as an int or NumberFormatException is thrown; with a total of 40
            // and 10 rows, loadComplete receives 40 and 10.
            loadComplete(Integer.parseInt(materialShopData.total), materialShopData.rows.size());
            loadSuccess(mAdapter.getItemCount(), getString(R.string.my_material_empty));
        }
    }

    @Override
    protected void __onComplete() {
        super.__onComplete();
        viewRefresh(mRefreshLayout);
    }

    @Override
    protected void __onError(String message) {
        super.__onError(message);
        viewRefresh(mRefreshLayout, false);
        // pageDecrease offsets the page advance made for the failed request. The count-and-message
        // loadError decides what an empty list shows.
        pageDecrease();
        loadError();
        loadError(mAdapter.getItemCount(), message);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null && !mActivity.isFinishing()) {
            // The cast requires the host to be MyMarketsActitivy, or ClassCastException is thrown;
            // its isEdit is read again at every start.
            setEdit(((MyMarketsActitivy) mActivity).isEdit);
        }
    }

    @Override
    protected void lazyLoad() {
        // The deferred first load goes through initData's auto-refresh check.
        initData();
    }
}

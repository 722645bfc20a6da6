/*
 * Binds the shop fragment's recycler view, refresh layout and sort header by id after the base
 * bindings. On unbind it nulls these three fields after the base unbind has run.
 */
package com.dravovio.shougong.fragment.market;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.dravovio.shougong.widget.SerializeProductionLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MaterialShopFragment_ViewBinding<T extends MaterialShopFragment> extends BaseFragment_ViewBinding<T> {
    public MaterialShopFragment_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        // All three lookups are required, so the layout must contain recyclerview, refresh_layout
        // and header_market_production_serialize. initView uses the header immediately and relies
        // on this binding having set it.
        target.mRecyclerViewParent = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerViewParent'", RecyclerView.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.headerMarketProductionSerialize = finder.findRequiredViewAsType(source, R.id.header_market_production_serialize, "field 'headerMarketProductionSerialize'", SerializeProductionLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.mRecyclerViewParent = null;
        target.mRefreshLayout = null;
        target.headerMarketProductionSerialize = null;
    }
}

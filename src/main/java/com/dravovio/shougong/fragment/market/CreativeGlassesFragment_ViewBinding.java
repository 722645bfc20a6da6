/*
 * Assigns the fragment's RecyclerView, refresh layout and sort header from the inflated views when
 * the binding is created, and nulls them on unbind. Base-class bindings run first in both steps.
 */
package com.dravovio.shougong.fragment.market;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.dravovio.shougong.widget.SerializeProductionLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CreativeGlassesFragment_ViewBinding<T extends CreativeGlassesFragment> extends BaseFragment_ViewBinding<T> {
  public CreativeGlassesFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each id must exist with the given type. The quoted field name is used only in the failure
    // message.
    target.mRecyclerViewParent = finder.findRequiredViewAsType(source, R.id.rv_market, "field 'mRecyclerViewParent'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.headerMarketProductionSerialize = finder.findRequiredViewAsType(source, R.id.header_market_production_serialize, "field 'headerMarketProductionSerialize'", SerializeProductionLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the target available for the clearing below, whatever super.unbind() does
    // to this.target.
    T target = this.target;

    super.unbind();

    // Drops the view references so the fragment stops holding them after unbinding.
    target.mRecyclerViewParent = null;
    target.mRefreshLayout = null;
    target.headerMarketProductionSerialize = null;
  }
}

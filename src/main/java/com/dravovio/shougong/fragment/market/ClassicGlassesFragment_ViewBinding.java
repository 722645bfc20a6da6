/*
 * Finds the list, the refresh layout and the sort header in the source and assigns them to the
 * fragment's fields, after the base binding has bound its own views. Each lookup is required, so
 * binding fails if any of these ids is missing from the layout. unbind lets the base unbind run
 * first, then nulls all three fields.
 */
package com.dravovio.shougong.fragment.market;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.dravovio.shougong.widget.SerializeProductionLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ClassicGlassesFragment_ViewBinding<T extends ClassicGlassesFragment> extends BaseFragment_ViewBinding<T> {
  public ClassicGlassesFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerViewParent = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerViewParent'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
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

/*
 * Binds the graphic fragment's list and refresh layout by id after the base fragment's bindings,
 * and nulls both after the base unbind.
 */
package com.dravovio.shougong.fragment.market;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MaterialGraphicFragment_ViewBinding<T extends MaterialGraphicFragment> extends BaseFragment_ViewBinding<T> {
  public MaterialGraphicFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Both lookups are required, so a layout without recyclerview or refresh_layout fails here
    // instead of leaving a null field.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

/*
 * Butter Knife binding that fills SearchWorkFragment's three view fields after the base class
 * binds its own, and clears them again on unbind.
 */
package com.dravovio.shougong.fragment.search;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SearchWorkFragment_ViewBinding<T extends SearchWorkFragment> extends BaseFragment_ViewBinding<T> {
  public SearchWorkFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // layout has to contain all three ids with these types.
    target.baseLayout = finder.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // The fields are nulled after super.unbind, so the fragment must not touch these views once
    // unbound.
    target.baseLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

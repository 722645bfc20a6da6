/*
 * Binds the fragment's list and refresh views by id when the binding is created, and clears those
 * fields again on unbind. The base binding handles any inherited fields first in both steps.
 */
package com.dravovio.shougong.fragment.market;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ClassicGraphicFragment_ViewBinding<T extends ClassicGraphicFragment> extends BaseFragment_ViewBinding<T> {
  public ClassicGraphicFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_market, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind() so the field clearing below does not
    // depend on what the base does to this.target.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

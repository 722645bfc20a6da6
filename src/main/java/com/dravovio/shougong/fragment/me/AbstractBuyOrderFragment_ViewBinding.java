/*
 * Finds the order list and refresh layout by id in the fragment's view after the base views are
 * bound, and clears both fields again on unbind.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AbstractBuyOrderFragment_ViewBinding<T extends AbstractBuyOrderFragment> extends BaseFragment_ViewBinding<T> {
  public AbstractBuyOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.tail_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    // target is kept in a local before the base unbind runs, so the fields below can still be
    // cleared.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

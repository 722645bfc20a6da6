/*
 * Fills WantToBuyFragment's recycler view and refresh layout fields by view id after the base
 * binding has run, and sets them back to null on unbind.
 */
package com.dravovio.shougong.fragment.home;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class WantToBuyFragment_ViewBinding<T extends WantToBuyFragment> extends BaseFragment_ViewBinding<T> {
  public WantToBuyFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails if the view is missing or has another type, and names the field
    // in its message.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override public void unbind() {
    // The target is taken before super.unbind() so the fields can still be nulled afterwards.
    T target = (T) this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

/*
 * Fills CollectAuditionFragment's recycler and refresh-layout fields from the inflated views and
 * clears them on unbind.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CollectAuditionFragment_ViewBinding<T extends CollectAuditionFragment> extends BaseFragment_ViewBinding<T> {
  public CollectAuditionFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup is required, so a missing view or one of the wrong type fails at bind time
    // rather than later.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind() so the fields can still be nulled if the
    // base drops its own reference.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

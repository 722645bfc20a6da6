/*
 * Looks up the list and the refresh layout by id after the base fragment binding has run, failing
 * if either view is absent or of another type. unbind clears both references.
 */
package com.dravovio.shougong.fragment.home;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PopularityFragment_ViewBinding<T extends PopularityFragment> extends BaseFragment_ViewBinding<T> {
  public PopularityFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so both fields can still be cleared after the base unbind has run.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

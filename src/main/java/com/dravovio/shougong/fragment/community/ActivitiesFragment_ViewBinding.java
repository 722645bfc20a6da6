/*
 * Looks up the fragment's RecyclerView and RefreshLayout by id in the source and stores them in
 * its fields, failing if either is missing or of the wrong type; unbind nulls both fields after
 * the base binding has unbound.
 */
package com.dravovio.shougong.fragment.community;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ActivitiesFragment_ViewBinding<T extends ActivitiesFragment> extends BaseFragment_ViewBinding<T> {
  public ActivitiesFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

/*
 * Assigns a SearchPostFragment's list and refresh views after the base fragment's bindings and
 * clears them again on unbind.
 */
package com.dravovio.shougong.fragment.search;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 搜索帖子
 */
public class SearchPostFragment_ViewBinding<T extends SearchPostFragment> extends BaseFragment_ViewBinding<T> {
  public SearchPostFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override public void unbind() {
    // A local reference keeps target reachable, so its fields can still be cleared after the base
    // unbind.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

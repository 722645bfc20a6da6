/*
 * Assigns GroupFragment's two annotated view fields from the source through the Finder after the
 * base binding runs, and nulls them in unbind(). findRequiredViewAsType fails when a view id is
 * absent or has another type.
 */
package com.dravovio.shougong.fragment.community;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class GroupFragment_ViewBinding<T extends GroupFragment> extends BaseFragment_ViewBinding<T> {
  public GroupFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerViewParent = finder.findRequiredViewAsType(source, R.id.base_listview, "field 'mRecyclerViewParent'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Nulling the fields drops the fragment's references to the unbound views.
    target.mRecyclerViewParent = null;
    target.mRefreshLayout = null;
  }
}

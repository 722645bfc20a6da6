/*
 * Binds GroupDetailActivity's views: the constructor lets the base binding run first, then finds
 * the outer list and refresh layout, and unbind clears those fields after the base unbinds.
 */
package com.dravovio.shougong.activity.community;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class GroupDetailActivity_ViewBinding<T extends GroupDetailActivity> extends BaseActivity_ViewBinding<T> {
  public GroupDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails, naming the quoted field, if the view is missing or has the
    // wrong type.
    target.mRecyclerViewParent = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerViewParent'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshview, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind so this local reference is kept whatever the base does to its
    // target field.
    T target = this.target;
    super.unbind();

    target.mRecyclerViewParent = null;
    target.mRefreshLayout = null;
  }
}

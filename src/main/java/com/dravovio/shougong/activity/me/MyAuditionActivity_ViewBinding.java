/*
 * Binds MyAuditionActivity's RecyclerView and RefreshLayout from the layout on top of the
 * base-class bindings, and clears both in unbind. There are no click handlers here, so unbind has
 * only fields to null after the base unbind runs.
 */
package com.dravovio.shougong.activity.me;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyAuditionActivity_ViewBinding<T extends MyAuditionActivity> extends BaseActivity_ViewBinding<T> {
  public MyAuditionActivity_ViewBinding(T target, Finder finder, Object source) {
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

/*
 * Binds MyFollowActivity's recycler view and refresh layout after the base binding, failing
 * through findRequiredViewAsType if either id is missing.
 */
package com.dravovio.shougong.activity.me;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyFollowActivity_ViewBinding<T extends MyFollowActivity> extends BaseActivity_ViewBinding<T> {
  public MyFollowActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base class unbinds first, and then this binding clears its own two fields.
    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

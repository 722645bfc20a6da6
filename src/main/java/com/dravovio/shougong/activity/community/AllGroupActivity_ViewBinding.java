/*
 * Binds AllGroupActivity's RecyclerView and RefreshLayout after the parent binding runs, and sets
 * both back to null in unbind; findRequiredViewAsType fails if either view is absent or has the
 * wrong type.
 */
package com.dravovio.shougong.activity.community;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AllGroupActivity_ViewBinding<T extends AllGroupActivity> extends BaseActivity_ViewBinding<T> {
  public AllGroupActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.id_refreshlayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind so that both fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

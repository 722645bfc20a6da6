/*
 * Binds the list screen's RecyclerView and refresh layout into VirtualActivity's fields after the
 * base binding runs, and nulls both again on unbind.
 */
package com.dravovio.shougong.activity.home;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VirtualActivity_ViewBinding<T extends VirtualActivity> extends BaseActivity_ViewBinding<T> {
  public VirtualActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.basic_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The refresh view is looked up as the RefreshLayout interface, so any view under
    // basic_scroll_refresh that implements it will fit.
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.basic_scroll_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so its two fields can still be cleared afterwards.
    T target = (T) this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

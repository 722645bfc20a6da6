/*
 * Fills MoreSpecialActivity's list and refresh-layout fields from its layout after the base
 * binding runs, and nulls both again when unbind() is called. Either lookup throws if its id is
 * missing or has the wrong type.
 */
package com.dravovio.shougong.activity.home;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MoreSpecialActivity_ViewBinding<T extends MoreSpecialActivity> extends BaseActivity_ViewBinding<T> {
  public MoreSpecialActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so the fields can still be cleared through this reference
    // afterwards.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

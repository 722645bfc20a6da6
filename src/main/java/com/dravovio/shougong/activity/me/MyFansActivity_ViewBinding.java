/*
 * Finds the two views that MyFansActivity marks with BindView, looking each up by id in the bound
 * source, and assigns them once the base binding has run its own lookups.
 */
package com.dravovio.shougong.activity.me;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyFansActivity_ViewBinding<T extends MyFansActivity> extends BaseActivity_ViewBinding<T> {
  public MyFansActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Both view fields are cleared after the base unbind, so the activity holds no references to
    // these views once unbound.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

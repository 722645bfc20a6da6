/*
 * Assigns the list activity's recycler view, refresh layout and loading warning to its fields,
 * after the base binding has run. unbind calls the base unbind first and then nulls these three
 * fields, so the activity must not use them after unbinding.
 */
package com.dravovio.shougong.activity.home;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlassesEventActivity_ViewBinding<T extends GlassesEventActivity> extends BaseActivity_ViewBinding<T> {
  public GlassesEventActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup fails if its id is missing, so activity_base_list must contain all three views.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingWarnning = finder.findRequiredViewAsType(source, R.id.loading_warnning, "field 'mLoadingWarnning'", WidgetLoadingWarnning.class);
  }

  @Override public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingWarnning = null;
  }
}

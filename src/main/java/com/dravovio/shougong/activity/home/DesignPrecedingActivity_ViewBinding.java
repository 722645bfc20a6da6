/*
 * Binds the activity's three view fields. The constructor lets the base binding run first and then
 * looks up each required view by id and type, and unbind lets the base unbind run and then nulls
 * the same fields.
 */
package com.dravovio.shougong.activity.home;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DesignPrecedingActivity_ViewBinding<T extends DesignPrecedingActivity> extends BaseActivity_ViewBinding<T> {

  public DesignPrecedingActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup fails when the view is missing or has the wrong type, and the quoted field name
    // appears in that error.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingWarnning = finder.findRequiredViewAsType(source, R.id.loading_warnning, "field 'mLoadingWarnning'", WidgetLoadingWarnning.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind() runs, and the fields are cleared only
    // after that call.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingWarnning = null;
  }
}

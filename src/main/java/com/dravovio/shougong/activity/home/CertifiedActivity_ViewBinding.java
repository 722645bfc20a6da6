/*
 * Fills CertifiedActivity's recycler view and refresh layout from their ids after the base binding
 * runs, and nulls them on unbind; findRequiredViewAsType fails if either view is missing or of
 * another type.
 */
package com.dravovio.shougong.activity.home;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CertifiedActivity_ViewBinding<T extends CertifiedActivity> extends BaseActivity_ViewBinding<T> {
  public CertifiedActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_base_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.base_list_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so the fields can still be cleared after it.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

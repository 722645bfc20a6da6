/*
 * Binds the list, the SmartRefreshLayout and the loading warning of TreasureInstructFragment by id
 * after the base binding has run. Each lookup fails if its view is missing or of another type, and
 * unbind clears the same three fields.
 */
package com.dravovio.shougong.fragment.home;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TreasureInstructFragment_ViewBinding<T extends TreasureInstructFragment> extends BaseFragment_ViewBinding<T> {
  public TreasureInstructFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingWarnning = finder.findRequiredViewAsType(source, R.id.loading_warnning, "field 'mLoadingWarnning'", WidgetLoadingWarnning.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the three fields can still be nulled once the base unbind has
    // run.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingWarnning = null;
  }
}

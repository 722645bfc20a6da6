/*
 * Binds LogisticDetailActivity's three annotated views (the recycler list, the refresh layout and
 * the left vertical line) by id after the base binding runs, and nulls them again in unbind.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, so the layout must
 * contain all three ids. The header views are not bound here; addHeadView assigns them.
 */
package com.dravovio.shougong.activity.me;

import android.widget.RelativeLayout;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.SmartRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LogisticDetailActivity_ViewBinding<T extends LogisticDetailActivity> extends BaseActivity_ViewBinding<T> {
  public LogisticDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.radio_button_common_recyclerview_list, "field 'mRecyclerView'", SmartRecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.radio_button_common_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.verticalLineLeft = finder.findRequiredViewAsType(source, R.id.vertical_line_left, "field 'verticalLineLeft'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A local reference keeps the target available so its fields can still be cleared after the
    // base unbind.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.verticalLineLeft = null;
  }
}

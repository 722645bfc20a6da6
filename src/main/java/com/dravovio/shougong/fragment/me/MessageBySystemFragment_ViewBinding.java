/*
 * Binds the list and the refresh layout of a MessageBySystemFragment after the base binding, and
 * in unbind clears them only after the base has cleared its own.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MessageBySystemFragment_ViewBinding<T extends MessageBySystemFragment> extends BaseFragment_ViewBinding<T> {
  public MessageBySystemFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Both lookups are required, so binding throws if either id is absent or its view has a
    // different type.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.common_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

/*
 * After the base binding has run, looks up the fragment's list and refresh views in source and
 * assigns them to its fields; unbind clears those fields again.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FundDetailFragment_ViewBinding<T extends FundDetailFragment> extends BaseFragment_ViewBinding<T> {
  public FundDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails, naming the quoted field, when the view is missing or has
    // another type.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override public void unbind() {
    // target is read before super.unbind, so its fields can still be nulled afterwards.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

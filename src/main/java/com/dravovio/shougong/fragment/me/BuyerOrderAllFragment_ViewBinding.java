/*
 * Binds the fragment's RecyclerView and RefreshLayout after the base binding has run, and on
 * unbind clears both after the base unbind.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class BuyerOrderAllFragment_ViewBinding<T extends BuyerOrderAllFragment> extends BaseFragment_ViewBinding<T> {
  public BuyerOrderAllFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // A required lookup fails if the id is missing or the view has another type, so the layout
    // must keep both ids.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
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

/*
 * Binds the fragment's RecyclerView and RefreshLayout after the base binding has run, and on
 * unbind clears them after the base unbind.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class AbstractSellerOrderFragment_ViewBinding<T extends AbstractSellerOrderFragment> extends BaseFragment_ViewBinding<T> {
  public AbstractSellerOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // A required lookup fails if the id is missing from the layout or the view has another type,
    // so both ids must stay in fragment_base_list.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Clearing the fields drops the fragment's references to the views once they are unbound.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

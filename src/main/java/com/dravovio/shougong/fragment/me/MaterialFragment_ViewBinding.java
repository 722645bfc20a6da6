/*
 * After the base binding has run, looks up the fragment's root layout, list and refresh views in
 * source and stores them in its fields; unbind sets those three fields back to null.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MaterialFragment_ViewBinding<T extends MaterialFragment> extends BaseFragment_ViewBinding<T> {
  public MaterialFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails, naming the quoted field, when the view is missing or has
    // another type.
    target.baseLayout = finder.findRequiredViewAsType(source, R.id.activity_base_list_layout, "field 'baseLayout'", LinearLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override public void unbind() {
    // target is read before super.unbind, so the three fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.baseLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

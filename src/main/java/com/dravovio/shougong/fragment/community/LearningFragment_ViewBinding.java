/*
 * Assigns LearningFragment's list and refresh fields from the source through the Finder after the
 * base binding runs, and nulls them in unbind(). findRequiredViewAsType fails when a view id is
 * absent or of another type.
 */
package com.dravovio.shougong.fragment.community;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LearningFragment_ViewBinding<T extends LearningFragment> extends BaseFragment_ViewBinding<T> {
  public LearningFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.base_listview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Nulling the fields drops the fragment's references to the unbound views.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

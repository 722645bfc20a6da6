/*
 * Finds the fragment's views in the source through the Finder, stores them in the fragment's
 * fields, and sends clicks on the style, craft and search views to WorksFragment.onClick through
 * debouncing listeners. The constructor calls the parent binding first, and unbind() undoes this
 * work: it nulls the fields and removes the three listeners. The views that received listeners are
 * kept in this object only so that unbind can reach them.
 */
package com.dravovio.shougong.fragment.works;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.dravovio.shougong.widget.CenterRadioButton;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class WorksFragment_ViewBinding<T extends WorksFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * The three view fields hold the style, craft and search views that received click listeners, so
   * unbind can detach them.
   */
  private View view2131690238;

  private View view2131690239;

  private View view2131690240;

  public WorksFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerViewParent = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerViewParent'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    View view;
    // The style view is looked up once and used both as the mTvStyle field and as the click
    // source. The description string names the field and the method for the error reported if the
    // view is missing.
    view = finder.findRequiredView(source, R.id.fragment_works_style, "field 'mTvStyle' and method 'onClick'");
    target.mTvStyle = finder.castView(view, R.id.fragment_works_style, "field 'mTvStyle'", CenterRadioButton.class);
    view2131690238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_works_craft, "field 'mTvCraft' and method 'onClick'");
    target.mTvCraft = finder.castView(view, R.id.fragment_works_craft, "field 'mTvCraft'", CenterRadioButton.class);
    view2131690239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    target.mWidgetLoadingWarnningChild = finder.findRequiredViewAsType(source, R.id.loading_warnning_child, "field 'mWidgetLoadingWarnningChild'", WidgetLoadingWarnning.class);
    // The search view gets a click handler but no field, so it is kept only in view2131690240.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view2131690240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // The view fields are nulled so the fragment holds no references to views from a layout that
    // has been released.
    target.mRecyclerViewParent = null;
    target.mRefreshLayout = null;
    target.mTvStyle = null;
    target.mTvCraft = null;
    target.mWidgetLoadingWarnningChild = null;

    // Removing each listener stops the views from calling onClick on the fragment after unbinding.
    view2131690238.setOnClickListener(null);
    view2131690238 = null;
    view2131690239.setOnClickListener(null);
    view2131690239 = null;
    view2131690240.setOnClickListener(null);
    view2131690240 = null;
  }
}

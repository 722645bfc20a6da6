/*
 * Butter Knife binding for SearchActivity: the constructor fills the search field and the two flex
 * box fields, and routes title bar back clicks to onViewClicked through a debouncing listener.
 * unbind nulls those fields and detaches the listener.
 */
package com.dravovio.shougong.activity.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.flexbox.FlexboxLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.aldenex.lib.widget.ImmBackEditText;

public class SearchActivity_ViewBinding<T extends SearchActivity> extends BaseActivity_ViewBinding<T> {
  private View titlebarLeftView;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.searchContent = finder.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", ImmBackEditText.class);
    target.mSearchRvWorksBox = finder.findRequiredViewAsType(source, R.id.search_rv_works_box, "field 'mSearchRvWorksBox'", FlexboxLayout.class);
    target.mSearchRvMaterialBox = finder.findRequiredViewAsType(source, R.id.search_rv_material_box, "field 'mSearchRvMaterialBox'", FlexboxLayout.class);
    View view;
    // The back view is bound only for its click handler, so it has no field on the activity and is
    // kept here instead.
    view = finder.findRequiredView(source, R.id.titlebar_left, "method 'onViewClicked'");
    titlebarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind so its view fields can be nulled
    // afterwards.
    T target = this.target;
    super.unbind();

    target.searchContent = null;
    target.mSearchRvWorksBox = null;
    target.mSearchRvMaterialBox = null;

    // Detaching removes the view's reference to a listener that captures the activity.
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
  }
}

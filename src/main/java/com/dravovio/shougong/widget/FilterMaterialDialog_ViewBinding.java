/*
 * Wires FilterMaterialDialog to its layout: the first-class and second-class category boxes fill
 * the dialog's fields, and the reset and complete views send clicks to the dialog's onClick with
 * the clicked view as argument. unbind nulls those fields, removes both listeners and clears
 * target, after which any further unbind throws.
 */
package com.dravovio.shougong.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.google.android.flexbox.FlexboxLayout;

public class FilterMaterialDialog_ViewBinding<T extends FilterMaterialDialog> implements Unbinder {
  protected T target;

  private View filterResetView;

  private View filterCompleteView;

  public FilterMaterialDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a FlexboxLayout, throws here with the field named in the
    // message.
    target.mCategoryFirstClassBox = finder.findRequiredViewAsType(source, R.id.category_first_class_box, "field 'mCategoryFirstClassBox'", FlexboxLayout.class);
    target.mRvSecond = finder.findRequiredViewAsType(source, R.id.category_second_class, "field 'mRvSecond'", FlexboxLayout.class);
    view = finder.findRequiredView(source, R.id.filter_reset, "method 'onClick'");
    filterResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_complete, "method 'onClick'");
    filterCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCategoryFirstClassBox = null;
    target.mRvSecond = null;

    // Clearing the listeners stops these views from calling into the dialog once it is unbound.
    filterResetView.setOnClickListener(null);
    filterResetView = null;
    filterCompleteView.setOnClickListener(null);
    filterCompleteView = null;

    this.target = null;
  }
}

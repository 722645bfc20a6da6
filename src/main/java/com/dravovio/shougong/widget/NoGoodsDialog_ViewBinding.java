/*
 * Binds NoGoodsDialog's three view fields and routes clicks on the dismiss and price views to
 * onViewClicked, which receives the clicked view so it can tell them apart. The picture view gets
 * no listener. unbind nulls the fields, detaches both listeners and clears target, so a second
 * call throws.
 */
package com.dravovio.shougong.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class NoGoodsDialog_ViewBinding<T extends NoGoodsDialog> implements Unbinder {
  protected T target;

  private View dialogDismissView;

  private View dialogGoodPriceView;

  public NoGoodsDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast with castView, so the same instance both fills the
    // field and gets the listener; castView throws if it is not an ImageView.
    view = finder.findRequiredView(source, R.id.dialog_dismiss, "field 'mDialogDismiss' and method 'onViewClicked'");
    target.mDialogDismiss = finder.castView(view, R.id.dialog_dismiss, "field 'mDialogDismiss'", ImageView.class);
    dialogDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no click handling.
    target.mDialogGoodPic = finder.findRequiredViewAsType(source, R.id.dialog_good_pic, "field 'mDialogGoodPic'", ImageView.class);
    view = finder.findRequiredView(source, R.id.dialog_good_price, "field 'mDialogGoodPrice' and method 'onViewClicked'");
    target.mDialogGoodPrice = finder.castView(view, R.id.dialog_good_price, "field 'mDialogGoodPrice'", TextView.class);
    dialogGoodPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogDismiss = null;
    target.mDialogGoodPic = null;
    target.mDialogGoodPrice = null;

    dialogDismissView.setOnClickListener(null);
    dialogDismissView = null;
    dialogGoodPriceView.setOnClickListener(null);
    dialogGoodPriceView = null;

    this.target = null;
  }
}

/*
 * Binds an AddrSelectorDialog's views: cancel and confirm text views, plus wheel views for
 * province, city and district. The constructor looks up each view as required, and both buttons
 * forward clicks to the dialog's onViewClicked through a debouncing listener. unbind works once:
 * it detaches the listeners, nulls the fields, then clears the target, so a second call throws.
 */
package com.dravovio.shougong.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.aldenex.lib.picks.selector.widget.views.WheelView;

public class AddrSelectorDialog_ViewBinding<T extends AddrSelectorDialog> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can remove their listeners later.
   */
  private View view2131690091;

  private View view2131690092;

  public AddrSelectorDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.dialog_cancel, "field 'mDialogCancel' and method 'onViewClicked'");
    target.mDialogCancel = finder.castView(view, R.id.dialog_cancel, "field 'mDialogCancel'", TextView.class);
    view2131690091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_confirm, "field 'mDialogConfirm' and method 'onViewClicked'");
    target.mDialogConfirm = finder.castView(view, R.id.dialog_confirm, "field 'mDialogConfirm'", TextView.class);
    view2131690092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWvAddressProvince = finder.findRequiredViewAsType(source, R.id.wv_address_province, "field 'mWvAddressProvince'", WheelView.class);
    target.mWvAddressCity = finder.findRequiredViewAsType(source, R.id.wv_address_city, "field 'mWvAddressCity'", WheelView.class);
    target.mWvAddressDistrict = finder.findRequiredViewAsType(source, R.id.wv_address_district, "field 'mWvAddressDistrict'", WheelView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogCancel = null;
    target.mDialogConfirm = null;
    target.mWvAddressProvince = null;
    target.mWvAddressCity = null;
    target.mWvAddressDistrict = null;

    // Listeners are removed before the references are dropped, so the views stop holding on to the
    // dialog.
    view2131690091.setOnClickListener(null);
    view2131690091 = null;
    view2131690092.setOnClickListener(null);
    view2131690092 = null;

    // With target null, a repeat unbind fails the check at its start and throws.
    this.target = null;
  }
}

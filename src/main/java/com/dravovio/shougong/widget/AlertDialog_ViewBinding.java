/*
 * Binds the six AlertDialog views by id with optional lookups, so a layout lacking any of them
 * leaves that field null instead of failing. No listeners are attached here, because the dialog
 * sets its own in onCreate. unbind nulls every field and then the target, so calling it twice
 * throws.
 */
package com.dravovio.shougong.widget;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class AlertDialog_ViewBinding<T extends AlertDialog> implements Unbinder {
  protected T target;

  public AlertDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mDialogAlertTitle = finder.findOptionalViewAsType(source, R.id.dialog_alert_title, "field 'mDialogAlertTitle'", TextView.class);
    target.mDialogAlertMessage = finder.findOptionalViewAsType(source, R.id.dialog_alert_message, "field 'mDialogAlertMessage'", TextView.class);
    target.mDialogAlertInfo = finder.findOptionalViewAsType(source, R.id.dialog_alert_info, "field 'mDialogAlertInfo'", TextView.class);
    // The divider is looked up as a plain View, with no cast to TextView.
    target.mDialogVerticalDivier = finder.findOptionalView(source, R.id.dialog_vertical_divier);
    target.mDialogAlertNegative = finder.findOptionalViewAsType(source, R.id.dialog_alert_negative, "field 'mDialogAlertNegative'", TextView.class);
    target.mDialogAlertPositive = finder.findOptionalViewAsType(source, R.id.dialog_alert_positive, "field 'mDialogAlertPositive'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogAlertTitle = null;
    target.mDialogAlertMessage = null;
    target.mDialogAlertInfo = null;
    target.mDialogVerticalDivier = null;
    target.mDialogAlertNegative = null;
    target.mDialogAlertPositive = null;

    this.target = null;
  }
}

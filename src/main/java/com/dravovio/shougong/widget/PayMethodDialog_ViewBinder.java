/*
 * bind hands the dialog, finder and source to a new PayMethodDialog_ViewBinding and returns that
 * object as the Unbinder.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayMethodDialog_ViewBinder implements ViewBinder<PayMethodDialog> {
  @Override
  public Unbinder bind(Finder finder, PayMethodDialog target, Object source) {
    return new PayMethodDialog_ViewBinding<>(target, finder, source);
  }
}

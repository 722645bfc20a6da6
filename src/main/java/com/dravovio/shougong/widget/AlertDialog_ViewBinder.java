/*
 * Lets ButterKnife bind an AlertDialog by returning a new AlertDialog_ViewBinding.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlertDialog_ViewBinder implements ViewBinder<AlertDialog> {
  @Override
  public Unbinder bind(Finder finder, AlertDialog target, Object source) {
    return new AlertDialog_ViewBinding<>(target, finder, source);
  }
}

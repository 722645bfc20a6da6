/*
 * Creates the binding for a WigetWorksConsignmentSales row, which assigns the row's four view
 * fields immediately.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WigetWorksConsignmentSales_ViewBinder implements ViewBinder<WigetWorksConsignmentSales> {
  @Override
  public Unbinder bind(Finder finder, WigetWorksConsignmentSales target, Object source) {
    return new WigetWorksConsignmentSales_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates the binding for a WigetMaterialStyle row, which fills the row's fields and hooks up the
 * delete click at once.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WigetMaterialStyle_ViewBinder implements ViewBinder<WigetMaterialStyle> {
  @Override
  public Unbinder bind(Finder finder, WigetMaterialStyle target, Object source) {
    return new WigetMaterialStyle_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binds a FilterMaterialDialog by building a FilterMaterialDialog_ViewBinding from the given
 * finder and source, and returns it as the Unbinder.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FilterMaterialDialog_ViewBinder implements ViewBinder<FilterMaterialDialog> {
  @Override
  public Unbinder bind(Finder finder, FilterMaterialDialog target, Object source) {
    return new FilterMaterialDialog_ViewBinding<>(target, finder, source);
  }
}

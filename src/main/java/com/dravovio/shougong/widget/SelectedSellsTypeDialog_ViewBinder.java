/*
 * bind passes the dialog, finder and source to a new SelectedSellsTypeDialog_ViewBinding and
 * returns it as the Unbinder for later release.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectedSellsTypeDialog_ViewBinder implements ViewBinder<SelectedSellsTypeDialog> {
  @Override
  public Unbinder bind(Finder finder, SelectedSellsTypeDialog target, Object source) {
    return new SelectedSellsTypeDialog_ViewBinding<>(target, finder, source);
  }
}

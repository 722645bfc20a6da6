/*
 * Lets ButterKnife bind an AddrSelectorDialog by returning a new view binding for its target and
 * source.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddrSelectorDialog_ViewBinder implements ViewBinder<AddrSelectorDialog> {
  @Override
  public Unbinder bind(Finder finder, AddrSelectorDialog target, Object source) {
    return new AddrSelectorDialog_ViewBinding<>(target, finder, source);
  }
}

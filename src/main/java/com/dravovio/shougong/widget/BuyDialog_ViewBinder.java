/*
 * Connects the purchase dialog to its binding class by building a BuyDialog_ViewBinding for the
 * given target and source.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyDialog_ViewBinder implements ViewBinder<BuyDialog> {
  @Override public Unbinder bind(Finder finder, BuyDialog target, Object source) {
    return new BuyDialog_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife factory for BuyOrderActivity that returns a new BuyOrderActivity_ViewBinding as the
 * Unbinder.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyOrderActivity_ViewBinder implements ViewBinder<BuyOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, BuyOrderActivity target, Object source) {
    return new BuyOrderActivity_ViewBinding<>(target, finder, source);
  }
}

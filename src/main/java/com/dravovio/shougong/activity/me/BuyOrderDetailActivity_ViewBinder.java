/*
 * ButterKnife uses bind here to attach a BuyOrderDetailActivity: it creates a
 * BuyOrderDetailActivity_ViewBinding for the target and its view source.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyOrderDetailActivity_ViewBinder implements ViewBinder<BuyOrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, BuyOrderDetailActivity target, Object source) {
    return new BuyOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Tells ButterKnife how to bind SellOrderDetailActivity by creating its ViewBinding, which does
 * the lookups and is returned for later unbinding.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SellOrderDetailActivity_ViewBinder implements ViewBinder<SellOrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, SellOrderDetailActivity target, Object source) {
    return new SellOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binds an OrderPayStatusActivity by creating its view binding; the caller uses the returned
 * Unbinder later to release the views.
 */
package com.dravovio.shougong.activity.works;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderPayStatusActivity_ViewBinder implements ViewBinder<OrderPayStatusActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderPayStatusActivity target, Object source) {
    return new OrderPayStatusActivity_ViewBinding<>(target, finder, source);
  }
}

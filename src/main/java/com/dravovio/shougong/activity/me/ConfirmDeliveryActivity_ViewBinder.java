/*
 * ButterKnife uses bind here to attach a ConfirmDeliveryActivity: it creates a
 * ConfirmDeliveryActivity_ViewBinding for the target and its view source.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmDeliveryActivity_ViewBinder implements ViewBinder<ConfirmDeliveryActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfirmDeliveryActivity target, Object source) {
    return new ConfirmDeliveryActivity_ViewBinding<>(target, finder, source);
  }
}

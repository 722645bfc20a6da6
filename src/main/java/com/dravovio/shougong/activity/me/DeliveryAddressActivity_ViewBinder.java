/*
 * Binds a DeliveryAddressActivity by passing the target, finder and source to its view binding,
 * which is returned as the Unbinder.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeliveryAddressActivity_ViewBinder implements ViewBinder<DeliveryAddressActivity> {
  @Override public Unbinder bind(Finder finder, DeliveryAddressActivity target, Object source) {
    return new DeliveryAddressActivity_ViewBinding<>(target, finder, source);
  }
}

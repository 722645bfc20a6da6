/*
 * Binds a ConsignOrderActivity by passing the target, finder and source to its view binding, which
 * is returned as the Unbinder.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConsignOrderActivity_ViewBinder implements ViewBinder<ConsignOrderActivity> {
  @Override public Unbinder bind(Finder finder, ConsignOrderActivity target, Object source) {
    return new ConsignOrderActivity_ViewBinding<>(target, finder, source);
  }
}

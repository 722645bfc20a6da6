/*
 * Butterknife binder for FundsDetailActivity; each bind call creates a new
 * FundsDetailActivity_ViewBinding for the target.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FundsDetailActivity_ViewBinder implements ViewBinder<FundsDetailActivity> {
  @Override public Unbinder bind(Finder finder, FundsDetailActivity target, Object source) {
    // The binding object is returned as the Unbinder the caller uses to release these views.
    return new FundsDetailActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Makes a MoreSpecialActivity_ViewBinding for a target and hands it back as the Unbinder that
 * clears those bindings later.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreSpecialActivity_ViewBinder implements ViewBinder<MoreSpecialActivity> {
  @Override
  public Unbinder bind(Finder finder, MoreSpecialActivity target, Object source) {
    return new MoreSpecialActivity_ViewBinding<>(target, finder, source);
  }
}

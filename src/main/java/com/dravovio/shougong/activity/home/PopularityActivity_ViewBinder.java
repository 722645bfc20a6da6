/*
 * Makes a PopularityActivity_ViewBinding for a target and returns it as the Unbinder that later
 * clears those bindings.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PopularityActivity_ViewBinder implements ViewBinder<PopularityActivity> {
  @Override
  public Unbinder bind(Finder finder, PopularityActivity target, Object source) {
    return new PopularityActivity_ViewBinding<>(target, finder, source);
  }
}

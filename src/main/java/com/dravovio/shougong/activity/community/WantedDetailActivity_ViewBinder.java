/*
 * Butter Knife entry point that creates a WantedDetailActivity_ViewBinding for the activity and
 * returns it as the Unbinder.
 */
package com.dravovio.shougong.activity.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WantedDetailActivity_ViewBinder implements ViewBinder<WantedDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, WantedDetailActivity target, Object source) {
    return new WantedDetailActivity_ViewBinding<>(target, finder, source);
  }
}

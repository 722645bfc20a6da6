/*
 * ButterKnife entry point that binds a DesignPrecedingActivity by building its view binding and
 * returning it as the Unbinder.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DesignPrecedingActivity_ViewBinder implements ViewBinder<DesignPrecedingActivity> {
  @Override
  public Unbinder bind(Finder finder, DesignPrecedingActivity target, Object source) {
    return new DesignPrecedingActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates an ActivitiesActivity_ViewBinding for the given target and source; the returned Unbinder
 * later releases the bound container view.
 */
package com.dravovio.shougong.activity.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitiesActivity_ViewBinder implements ViewBinder<ActivitiesActivity> {
  @Override
  public Unbinder bind(Finder finder, ActivitiesActivity target, Object source) {
    return new ActivitiesActivity_ViewBinding<>(target, finder, source);
  }
}

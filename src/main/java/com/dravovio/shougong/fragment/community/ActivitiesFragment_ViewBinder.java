/*
 * Creates an ActivitiesFragment_ViewBinding for the target, which binds its views and serves as
 * the Unbinder that releases them.
 */
package com.dravovio.shougong.fragment.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitiesFragment_ViewBinder implements ViewBinder<ActivitiesFragment> {
  @Override
  public Unbinder bind(Finder finder, ActivitiesFragment target, Object source) {
    return new ActivitiesFragment_ViewBinding<>(target, finder, source);
  }
}

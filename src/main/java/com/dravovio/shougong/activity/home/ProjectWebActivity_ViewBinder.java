/*
 * Makes a ProjectWebActivity_ViewBinding for a target and returns it as the Unbinder that later
 * clears those bindings.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectWebActivity_ViewBinder implements ViewBinder<ProjectWebActivity> {
  @Override
  public Unbinder bind(Finder finder, ProjectWebActivity target, Object source) {
    return new ProjectWebActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife binder whose bind method returns a new
 * DesignSolicitationByReceiveDetailActivity_ViewBinding built from the target activity, finder and
 * source, which the caller keeps as the Unbinder.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DesignSolicitationByReceiveDetailActivity_ViewBinder implements ViewBinder<DesignSolicitationByReceiveDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, DesignSolicitationByReceiveDetailActivity target,
      Object source) {
    return new DesignSolicitationByReceiveDetailActivity_ViewBinding<>(target, finder, source);
  }
}

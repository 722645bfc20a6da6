/*
 * Butter Knife binder: bind wraps the target activity, finder and source in a
 * DesignPrecedingDetailActivity_ViewBinding.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DesignPrecedingDetailActivity_ViewBinder implements ViewBinder<DesignPrecedingDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, DesignPrecedingDetailActivity target, Object source) {
    return new DesignPrecedingDetailActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife entry point for SpecialDetailActivity; bind returns a new
 * SpecialDetailActivity_ViewBinding as the Unbinder.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialDetailActivity_ViewBinder implements ViewBinder<SpecialDetailActivity> {
  @Override public Unbinder bind(Finder finder, SpecialDetailActivity target, Object source) {
    return new SpecialDetailActivity_ViewBinding<>(target, finder, source);
  }
}

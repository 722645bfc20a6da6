/*
 * Butter Knife entry point for GuideActivity; bind creates a GuideActivity_ViewBinding, which does
 * the view lookups and later clears them.
 */
package com.dravovio.shougong.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideActivity_ViewBinder implements ViewBinder<GuideActivity> {
  @Override public Unbinder bind(Finder finder, GuideActivity target, Object source) {
    return new GuideActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Gives ButterKnife its binder for GlassesEventActivity. bind returns a new
 * GlassesEventActivity_ViewBinding, which is the Unbinder used later to release the views.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GlassesEventActivity_ViewBinder implements ViewBinder<GlassesEventActivity> {
  @Override public Unbinder bind(Finder finder, GlassesEventActivity target, Object source) {
    return new GlassesEventActivity_ViewBinding<>(target, finder, source);
  }
}

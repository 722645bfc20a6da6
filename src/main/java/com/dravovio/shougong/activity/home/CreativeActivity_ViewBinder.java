/*
 * Butter Knife binder for CreativeActivity; bind() returns a CreativeActivity_ViewBinding that
 * fills its view fields.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreativeActivity_ViewBinder implements ViewBinder<CreativeActivity> {
  @Override
  public Unbinder bind(Finder finder, CreativeActivity target, Object source) {
    return new CreativeActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife factory for BindPhoneActivity: bind only creates a BindPhoneActivity_ViewBinding,
 * which does the binding and is returned as the Unbinder.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindPhoneActivity_ViewBinder implements ViewBinder<BindPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneActivity target, Object source) {
    return new BindPhoneActivity_ViewBinding<>(target, finder, source);
  }
}

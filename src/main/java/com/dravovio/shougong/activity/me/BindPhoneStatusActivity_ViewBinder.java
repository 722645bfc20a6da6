/*
 * Butter Knife factory for BindPhoneStatusActivity: it builds a
 * BindPhoneStatusActivity_ViewBinding, which does the binding and is returned as its Unbinder.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindPhoneStatusActivity_ViewBinder implements ViewBinder<BindPhoneStatusActivity> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneStatusActivity target, Object source) {
    return new BindPhoneStatusActivity_ViewBinding<>(target, finder, source);
  }
}

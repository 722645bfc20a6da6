/*
 * Creates a ModifyPhoneActivity_ViewBinding that assigns this activity's bound views from the
 * given source.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPhoneActivity_ViewBinder implements ViewBinder<ModifyPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyPhoneActivity target, Object source) {
    return new ModifyPhoneActivity_ViewBinding<>(target, finder, source);
  }
}

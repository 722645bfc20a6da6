/*
 * Butter Knife binder entry for WriteReasonActivity: bind creates a
 * WriteReasonActivity_ViewBinding, which finds the views and is returned as the Unbinder.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WriteReasonActivity_ViewBinder implements ViewBinder<WriteReasonActivity> {
  @Override
  public Unbinder bind(Finder finder, WriteReasonActivity target, Object source) {
    return new WriteReasonActivity_ViewBinding<>(target, finder, source);
  }
}

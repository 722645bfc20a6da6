/*
 * Creates a GroupDetailActivity_ViewBinding for the target, so the activity's annotated views are
 * bound from the given source.
 */
package com.dravovio.shougong.activity.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupDetailActivity_ViewBinder implements ViewBinder<GroupDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GroupDetailActivity target, Object source) {
    return new GroupDetailActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife entry point that creates MyFollowActivity_ViewBinding to bind the given activity's
 * views from the source.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFollowActivity_ViewBinder implements ViewBinder<MyFollowActivity> {
  @Override public Unbinder bind(Finder finder, MyFollowActivity target, Object source) {
    return new MyFollowActivity_ViewBinding<>(target, finder, source);
  }
}

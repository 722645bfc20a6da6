/*
 * Creates the MyAuditionActivity_ViewBinding for a given activity, which binds its views and is
 * returned as the Unbinder that releases them.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAuditionActivity_ViewBinder implements ViewBinder<MyAuditionActivity> {
  @Override
  public Unbinder bind(Finder finder, MyAuditionActivity target, Object source) {
    return new MyAuditionActivity_ViewBinding<>(target, finder, source);
  }
}

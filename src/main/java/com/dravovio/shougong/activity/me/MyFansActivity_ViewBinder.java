/*
 * Lets ButterKnife bind MyFansActivity by creating a MyFansActivity_ViewBinding, which does the
 * view lookups and serves as the Unbinder.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFansActivity_ViewBinder implements ViewBinder<MyFansActivity> {
  @Override
  public Unbinder bind(Finder finder, MyFansActivity target, Object source) {
    return new MyFansActivity_ViewBinding<>(target, finder, source);
  }
}

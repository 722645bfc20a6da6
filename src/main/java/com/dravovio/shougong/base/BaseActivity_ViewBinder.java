/*
 * Lets ButterKnife bind BaseActivity: each bind call returns a new BaseActivity_ViewBinding, which
 * does the view lookups.
 */
package com.dravovio.shougong.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseActivity_ViewBinder implements ViewBinder<BaseActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseActivity target, Object source) {
    return new BaseActivity_ViewBinding<>(target, finder, source);
  }
}

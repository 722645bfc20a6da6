/*
 * Butter Knife entry point that creates MyFundsActivity_ViewBinding for the given activity and
 * source.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFundsActivity_ViewBinder implements ViewBinder<MyFundsActivity> {
  @Override public Unbinder bind(Finder finder, MyFundsActivity target, Object source) {
    return new MyFundsActivity_ViewBinding<>(target, finder, source);
  }
}

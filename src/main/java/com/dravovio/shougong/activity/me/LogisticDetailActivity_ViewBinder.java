/*
 * Creates a LogisticDetailActivity_ViewBinding for the given target and source, which looks up and
 * assigns the bound views.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogisticDetailActivity_ViewBinder implements ViewBinder<LogisticDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, LogisticDetailActivity target, Object source) {
    return new LogisticDetailActivity_ViewBinding<>(target, finder, source);
  }
}

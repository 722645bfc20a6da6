/*
 * Creates the view binding for UnsellWorksDetailActivity by returning a new
 * UnsellWorksDetailActivity_ViewBinding for the given target, finder and source.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UnsellWorksDetailActivity_ViewBinder implements ViewBinder<UnsellWorksDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, UnsellWorksDetailActivity target, Object source) {
    return new UnsellWorksDetailActivity_ViewBinding<>(target, finder, source);
  }
}

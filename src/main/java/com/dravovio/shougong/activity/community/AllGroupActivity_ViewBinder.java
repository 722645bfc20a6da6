/*
 * Creates an AllGroupActivity_ViewBinding for the given target and source; the returned Unbinder
 * later releases the list and refresh views.
 */
package com.dravovio.shougong.activity.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllGroupActivity_ViewBinder implements ViewBinder<AllGroupActivity> {
  @Override
  public Unbinder bind(Finder finder, AllGroupActivity target, Object source) {
    return new AllGroupActivity_ViewBinding<>(target, finder, source);
  }
}

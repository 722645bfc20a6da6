/*
 * Lets ButterKnife bind a BadgesView by returning a new BadgesView_ViewBinding for the target and
 * source.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BadgesView_ViewBinder implements ViewBinder<BadgesView> {
  @Override
  public Unbinder bind(Finder finder, BadgesView target, Object source) {
    return new BadgesView_ViewBinding<>(target, finder, source);
  }
}

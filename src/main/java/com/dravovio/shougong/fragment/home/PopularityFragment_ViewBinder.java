/*
 * Creates a PopularityFragment_ViewBinding for the target and view source and returns it as the
 * Unbinder.
 */
package com.dravovio.shougong.fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PopularityFragment_ViewBinder implements ViewBinder<PopularityFragment> {
  @Override
  public Unbinder bind(Finder finder, PopularityFragment target, Object source) {
    return new PopularityFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Gives ButterKnife a factory that builds an AbstractDetailOverviewFragment_ViewBinding for a
 * target fragment, binding its annotated views from the given source.
 */
package com.dravovio.shougong.fragment.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AbstractDetailOverviewFragment_ViewBinder implements ViewBinder<AbstractDetailOverviewFragment> {
  @Override
  public Unbinder bind(Finder finder, AbstractDetailOverviewFragment target, Object source) {
    return new AbstractDetailOverviewFragment_ViewBinding<>(target, finder, source);
  }
}

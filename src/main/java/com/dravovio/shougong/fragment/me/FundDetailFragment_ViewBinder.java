/*
 * Binds a FundDetailFragment by returning a new FundDetailFragment_ViewBinding, which looks up the
 * fragment's views as soon as it is built.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FundDetailFragment_ViewBinder implements ViewBinder<FundDetailFragment> {
  @Override public Unbinder bind(Finder finder, FundDetailFragment target, Object source) {
    return new FundDetailFragment_ViewBinding<>(target, finder, source);
  }
}

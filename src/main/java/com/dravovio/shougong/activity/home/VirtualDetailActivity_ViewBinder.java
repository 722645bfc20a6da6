/*
 * Gives ButterKnife a binding for VirtualDetailActivity by creating a
 * VirtualDetailActivity_ViewBinding for the given target, finder and source.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VirtualDetailActivity_ViewBinder implements ViewBinder<VirtualDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, VirtualDetailActivity target, Object source) {
    return new VirtualDetailActivity_ViewBinding<>(target, finder, source);
  }
}

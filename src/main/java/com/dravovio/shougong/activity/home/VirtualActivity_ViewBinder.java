/*
 * Creates a VirtualActivity_ViewBinding for the target and source and returns it as the Unbinder
 * that later clears those fields.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VirtualActivity_ViewBinder implements ViewBinder<VirtualActivity> {
  @Override
  public Unbinder bind(Finder finder, VirtualActivity target, Object source) {
    return new VirtualActivity_ViewBinding<>(target, finder, source);
  }
}

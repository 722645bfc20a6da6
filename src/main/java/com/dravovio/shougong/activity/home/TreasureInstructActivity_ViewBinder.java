/*
 * Supplies the binding library with a TreasureInstructActivity_ViewBinding for the given activity,
 * finder and source whenever bind is called.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TreasureInstructActivity_ViewBinder implements ViewBinder<TreasureInstructActivity> {
  @Override
  public Unbinder bind(Finder finder, TreasureInstructActivity target, Object source) {
    return new TreasureInstructActivity_ViewBinding<>(target, finder, source);
  }
}

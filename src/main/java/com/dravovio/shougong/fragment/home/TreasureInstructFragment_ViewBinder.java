/*
 * Creates a TreasureInstructFragment_ViewBinding for the given target, finder and source, and
 * returns it as the Unbinder.
 */
package com.dravovio.shougong.fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TreasureInstructFragment_ViewBinder implements ViewBinder<TreasureInstructFragment> {
  @Override
  public Unbinder bind(Finder finder, TreasureInstructFragment target, Object source) {
    return new TreasureInstructFragment_ViewBinding<>(target, finder, source);
  }
}

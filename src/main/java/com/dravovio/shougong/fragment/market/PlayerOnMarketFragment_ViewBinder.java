/*
 * Binds the tab layout and pager of a PlayerOnMarketFragment by creating its view binding, which
 * is returned as the Unbinder that later clears them.
 */
package com.dravovio.shougong.fragment.market;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerOnMarketFragment_ViewBinder implements ViewBinder<PlayerOnMarketFragment> {
  @Override
  public Unbinder bind(Finder finder, PlayerOnMarketFragment target, Object source) {
    return new PlayerOnMarketFragment_ViewBinding<>(target, finder, source);
  }
}

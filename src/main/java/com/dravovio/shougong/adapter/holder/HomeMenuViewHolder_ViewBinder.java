/*
 * Starts binding for a HomeMenuViewHolder by building its ViewBinding, whose constructor performs
 * all four lookups before this returns.
 */
package com.dravovio.shougong.adapter.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeMenuViewHolder_ViewBinder
    implements ViewBinder<HomeMenuViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeMenuViewHolder target, Object source) {
    return new HomeMenuViewHolder_ViewBinding<>(target, finder, source);
  }
}

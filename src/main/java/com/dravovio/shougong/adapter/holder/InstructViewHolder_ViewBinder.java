/*
 * Returns a new InstructViewHolder_ViewBinding for the target; its constructor resolves all seven
 * views, so binding happens here.
 */
package com.dravovio.shougong.adapter.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InstructViewHolder_ViewBinder
    implements ViewBinder<InstructViewHolder> {
  @Override
  public Unbinder bind(Finder finder, InstructViewHolder target, Object source) {
    return new InstructViewHolder_ViewBinding<>(target, finder, source);
  }
}

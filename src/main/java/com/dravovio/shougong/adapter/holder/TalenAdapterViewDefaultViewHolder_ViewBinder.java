/*
 * Connects ButterKnife to TalenAdapterViewDefaultViewHolder: bind passes the finder, holder and
 * source to a new binding that does the lookups and serves as the Unbinder.
 */
package com.dravovio.shougong.adapter.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TalenAdapterViewDefaultViewHolder_ViewBinder implements ViewBinder<TalenAdapterViewDefaultViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TalenAdapterViewDefaultViewHolder target, Object source) {
    return new TalenAdapterViewDefaultViewHolder_ViewBinding<>(target, finder, source);
  }
}

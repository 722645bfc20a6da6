/*
 * Connects ButterKnife to TalenAdapterViewPlusViewHolder by returning a
 * TalenAdapterViewPlusViewHolder_ViewBinding built from the finder, holder and source, which acts
 * as the Unbinder.
 */
package com.dravovio.shougong.adapter.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TalenAdapterViewPlusViewHolder_ViewBinder implements ViewBinder<TalenAdapterViewPlusViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TalenAdapterViewPlusViewHolder target, Object source) {
    return new TalenAdapterViewPlusViewHolder_ViewBinding<>(target, finder, source);
  }
}

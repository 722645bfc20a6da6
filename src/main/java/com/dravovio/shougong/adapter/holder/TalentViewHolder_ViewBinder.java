/*
 * Connects ButterKnife to TalentViewHolder: bind returns a TalentViewHolder_ViewBinding made from
 * the finder, holder and source, used later as the Unbinder.
 */
package com.dravovio.shougong.adapter.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TalentViewHolder_ViewBinder implements ViewBinder<TalentViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TalentViewHolder target, Object source) {
    return new TalentViewHolder_ViewBinding<>(target, finder, source);
  }
}

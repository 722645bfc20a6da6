/*
 * Binds a SpecialLeadingViewHolder by constructing its ViewBinding, which looks up the three views
 * immediately and is returned as the Unbinder.
 */
package com.dravovio.shougong.adapter.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialLeadingViewHolder_ViewBinder
    implements ViewBinder<SpecialLeadingViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SpecialLeadingViewHolder target, Object source) {
    return new SpecialLeadingViewHolder_ViewBinding<>(target, finder, source);
  }
}

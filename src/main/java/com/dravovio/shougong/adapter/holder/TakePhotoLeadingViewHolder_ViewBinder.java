/*
 * Produces the TakePhotoLeadingViewHolder_ViewBinding for a target. Its constructor resolves all
 * fourteen card views, and the result is the Unbinder that clears them.
 */
package com.dravovio.shougong.adapter.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakePhotoLeadingViewHolder_ViewBinder
    implements ViewBinder<TakePhotoLeadingViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TakePhotoLeadingViewHolder target, Object source) {
    return new TakePhotoLeadingViewHolder_ViewBinding<>(target, finder, source);
  }
}

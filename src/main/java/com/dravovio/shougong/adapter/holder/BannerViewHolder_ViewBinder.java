/*
 * Creates the binding that fills a BannerViewHolder's view from a source and returns it as the
 * Unbinder that later clears it.
 */
package com.dravovio.shougong.adapter.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerViewHolder_ViewBinder
    implements ViewBinder<BannerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BannerViewHolder target, Object source) {
    return new BannerViewHolder_ViewBinding<>(target, finder, source);
  }
}

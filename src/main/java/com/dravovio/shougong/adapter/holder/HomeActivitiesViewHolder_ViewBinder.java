/*
 * Hands back a new HomeActivitiesViewHolder_ViewBinding, which does its lookups in its
 * constructor, so binding happens during this call.
 */
package com.dravovio.shougong.adapter.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeActivitiesViewHolder_ViewBinder
    implements ViewBinder<HomeActivitiesViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeActivitiesViewHolder target, Object source) {
    return new HomeActivitiesViewHolder_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife binder entry for SearchActivity: bind returns a new SearchActivity_ViewBinding,
 * which sets the views and acts as the Unbinder.
 */
package com.dravovio.shougong.activity.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return new SearchActivity_ViewBinding<>(target, finder, source);
  }
}

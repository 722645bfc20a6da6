/*
 * Butter Knife binder entry for SearchResultActivity: bind returns a new
 * SearchResultActivity_ViewBinding, which sets the views and serves as the Unbinder.
 */
package com.dravovio.shougong.activity.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultActivity_ViewBinder implements ViewBinder<SearchResultActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchResultActivity target, Object source) {
    return new SearchResultActivity_ViewBinding<>(target, finder, source);
  }
}

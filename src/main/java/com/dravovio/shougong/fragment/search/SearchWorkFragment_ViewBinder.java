/*
 * Butter Knife view binder for SearchWorkFragment: bind only creates a
 * SearchWorkFragment_ViewBinding for the given target and source.
 */
package com.dravovio.shougong.fragment.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchWorkFragment_ViewBinder implements ViewBinder<SearchWorkFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchWorkFragment target, Object source) {
    return new SearchWorkFragment_ViewBinding<>(target, finder, source);
  }
}

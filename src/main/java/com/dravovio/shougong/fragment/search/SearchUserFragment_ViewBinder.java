/*
 * Binds a SearchUserFragment's views by returning a new SearchUserFragment_ViewBinding for the
 * given target and source.
 */
package com.dravovio.shougong.fragment.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 查找人
 */
public final class SearchUserFragment_ViewBinder implements ViewBinder<SearchUserFragment> {
  @Override public Unbinder bind(Finder finder, SearchUserFragment target, Object source) {
    return new SearchUserFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binds a SearchPostFragment's views by returning a new SearchPostFragment_ViewBinding for the
 * given target and source.
 */
package com.dravovio.shougong.fragment.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 搜索帖子
 */
public final class SearchPostFragment_ViewBinder implements ViewBinder<SearchPostFragment> {
  @Override public Unbinder bind(Finder finder, SearchPostFragment target, Object source) {
    return new SearchPostFragment_ViewBinding<>(target, finder, source);
  }
}

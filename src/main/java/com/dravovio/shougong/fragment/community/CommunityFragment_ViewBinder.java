/*
 * Creates a CommunityFragment_ViewBinding for the target, which binds its views and serves as the
 * Unbinder that releases them.
 */
package com.dravovio.shougong.fragment.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityFragment_ViewBinder implements ViewBinder<CommunityFragment> {
  @Override
  public Unbinder bind(Finder finder, CommunityFragment target, Object source) {
    return new CommunityFragment_ViewBinding<>(target, finder, source);
  }
}

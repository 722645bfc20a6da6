/*
 * Creates a GroupFragment_ViewBinding for the target, which looks up and assigns the fragment's
 * bound list and refresh views.
 */
package com.dravovio.shougong.fragment.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupFragment_ViewBinder implements ViewBinder<GroupFragment> {
  @Override
  public Unbinder bind(Finder finder, GroupFragment target, Object source) {
    return new GroupFragment_ViewBinding<GroupFragment>(target, finder, source);
  }
}

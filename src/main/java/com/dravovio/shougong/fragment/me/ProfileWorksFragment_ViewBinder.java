/*
 * Butter Knife entry point that creates a ProfileWorksFragment_ViewBinding, which binds on
 * construction and is the Unbinder.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileWorksFragment_ViewBinder implements ViewBinder<ProfileWorksFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileWorksFragment target, Object source) {
    return new ProfileWorksFragment_ViewBinding<>(target, finder, source);
  }
}

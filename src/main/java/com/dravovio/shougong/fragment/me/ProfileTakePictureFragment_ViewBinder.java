/*
 * Butter Knife entry point that creates a ProfileTakePictureFragment_ViewBinding, which binds at
 * construction and is returned as the Unbinder.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileTakePictureFragment_ViewBinder implements ViewBinder<ProfileTakePictureFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileTakePictureFragment target, Object source) {
    return new ProfileTakePictureFragment_ViewBinding<>(target, finder, source);
  }
}

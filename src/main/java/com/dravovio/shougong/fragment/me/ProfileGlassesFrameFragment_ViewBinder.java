/*
 * Creates the view binding for a ProfileGlassesFrameFragment so that its bound view fields are
 * filled from the given source.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileGlassesFrameFragment_ViewBinder implements ViewBinder<ProfileGlassesFrameFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileGlassesFrameFragment target, Object source) {
    return new ProfileGlassesFrameFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates the view binding for a ProfileAuditionFragment so that its bound view field is filled
 * from the given source.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileAuditionFragment_ViewBinder implements ViewBinder<ProfileAuditionFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileAuditionFragment target, Object source) {
    return new ProfileAuditionFragment_ViewBinding<>(target, finder, source);
  }
}

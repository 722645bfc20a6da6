/*
 * Creates the view binding for a ProfileMaterialFragment so that its bound view fields are filled
 * from the given source.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileMaterialFragment_ViewBinder implements ViewBinder<ProfileMaterialFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileMaterialFragment target, Object source) {
    return new ProfileMaterialFragment_ViewBinding<>(target, finder, source);
  }
}

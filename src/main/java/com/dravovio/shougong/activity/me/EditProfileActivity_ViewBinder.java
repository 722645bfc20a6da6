/*
 * Creates the view binding for EditProfileActivity; the returned Unbinder later clears the bound
 * fields and the avatar click listener.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditProfileActivity_ViewBinder implements ViewBinder<EditProfileActivity> {
  @Override
  public Unbinder bind(Finder finder, EditProfileActivity target, Object source) {
    return new EditProfileActivity_ViewBinding<>(target, finder, source);
  }
}

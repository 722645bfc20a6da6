/*
 * Butter Knife entry point that creates a ProfileTopicFragment_ViewBinding, which binds at once
 * and serves as the Unbinder.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileTopicFragment_ViewBinder implements ViewBinder<ProfileTopicFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileTopicFragment target, Object source) {
    return new ProfileTopicFragment_ViewBinding<>(target, finder, source);
  }
}

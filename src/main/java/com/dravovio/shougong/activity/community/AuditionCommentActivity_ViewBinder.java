/*
 * Builds an AuditionCommentActivity_ViewBinding for the given activity and view source and returns
 * it as the Unbinder that later releases its views and listeners.
 */
package com.dravovio.shougong.activity.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuditionCommentActivity_ViewBinder implements ViewBinder<AuditionCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, AuditionCommentActivity target, Object source) {
    return new AuditionCommentActivity_ViewBinding<>(target, finder, source);
  }
}

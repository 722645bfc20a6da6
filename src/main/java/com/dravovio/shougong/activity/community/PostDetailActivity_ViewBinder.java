/*
 * Creates the ButterKnife binding object that wires PostDetailActivity's views and click handlers.
 */
package com.dravovio.shougong.activity.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PostDetailActivity_ViewBinder implements ViewBinder<PostDetailActivity> {
  /**
   * The returned binding's unbind undoes this wiring.
   */
  @Override public Unbinder bind(Finder finder, PostDetailActivity target, Object source) {
    return new PostDetailActivity_ViewBinding<>(target, finder, source);
  }
}

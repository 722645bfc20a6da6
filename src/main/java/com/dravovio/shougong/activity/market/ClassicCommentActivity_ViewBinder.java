/*
 * Binds a ClassicCommentActivity by creating a ClassicCommentActivity_ViewBinding for it, whose
 * unbind later releases the views.
 */
package com.dravovio.shougong.activity.market;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassicCommentActivity_ViewBinder implements ViewBinder<ClassicCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, ClassicCommentActivity target, Object source) {
    return new ClassicCommentActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binds a WorksCommentActivity by creating its view binding; the caller keeps the returned
 * Unbinder to release the views.
 */
package com.dravovio.shougong.activity.works;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorksCommentActivity_ViewBinder implements ViewBinder<WorksCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, WorksCommentActivity target, Object source) {
    return new WorksCommentActivity_ViewBinding<>(target, finder, source);
  }
}

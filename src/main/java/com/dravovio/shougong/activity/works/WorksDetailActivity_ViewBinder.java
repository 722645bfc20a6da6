/*
 * Binds a WorksDetailActivity by creating its view binding; the caller keeps the returned Unbinder
 * to release the views later.
 */
package com.dravovio.shougong.activity.works;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorksDetailActivity_ViewBinder implements ViewBinder<WorksDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, WorksDetailActivity target, Object source) {
    return new WorksDetailActivity_ViewBinding<>(target, finder, source);
  }
}

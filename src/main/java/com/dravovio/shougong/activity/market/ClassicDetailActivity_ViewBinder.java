/*
 * Binds a ClassicDetailActivity by creating a ClassicDetailActivity_ViewBinding for it, whose
 * unbind releases the view.
 */
package com.dravovio.shougong.activity.market;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassicDetailActivity_ViewBinder implements ViewBinder<ClassicDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ClassicDetailActivity target, Object source) {
    return new ClassicDetailActivity_ViewBinding<>(target, finder, source);
  }
}

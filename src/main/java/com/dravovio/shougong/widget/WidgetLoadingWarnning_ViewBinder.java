/*
 * Creates the binding for a WidgetLoadingWarnning; the binding fills the view fields at once, and
 * the returned Unbinder clears them.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WidgetLoadingWarnning_ViewBinder implements ViewBinder<WidgetLoadingWarnning> {
  @Override
  public Unbinder bind(Finder finder, WidgetLoadingWarnning target, Object source) {
    return new WidgetLoadingWarnning_ViewBinding<>(target, finder, source);
  }
}

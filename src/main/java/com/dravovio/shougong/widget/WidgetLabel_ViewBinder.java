/*
 * bind passes the label, finder and source to a new WidgetLabel_ViewBinding and returns it as the
 * Unbinder.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WidgetLabel_ViewBinder implements ViewBinder<WidgetLabel> {
  @Override
  public Unbinder bind(Finder finder, WidgetLabel target, Object source) {
    return new WidgetLabel_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binds a FilterFrameDialog by building a FilterFrameDialog_ViewBinding from the finder and
 * source, and returns it as the Unbinder.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FilterFrameDialog_ViewBinder implements ViewBinder<FilterFrameDialog> {
  @Override
  public Unbinder bind(Finder finder, FilterFrameDialog target, Object source) {
    return new FilterFrameDialog_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binds a FilterWorkDialog by building a FilterWorkDialog_ViewBinding from the finder and source,
 * and returns it as the Unbinder.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FilterWorkDialog_ViewBinder implements ViewBinder<FilterWorkDialog> {
  @Override
  public Unbinder bind(Finder finder, FilterWorkDialog target, Object source) {
    return new FilterWorkDialog_ViewBinding<>(target, finder, source);
  }
}

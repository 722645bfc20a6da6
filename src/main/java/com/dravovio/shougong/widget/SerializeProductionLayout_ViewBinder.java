/*
 * bind gives the layout, finder and source to a new SerializeProductionLayout_ViewBinding and
 * returns it as the Unbinder.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SerializeProductionLayout_ViewBinder implements ViewBinder<SerializeProductionLayout> {
  @Override
  public Unbinder bind(Finder finder, SerializeProductionLayout target, Object source) {
    return new SerializeProductionLayout_ViewBinding<>(target, finder, source);
  }
}

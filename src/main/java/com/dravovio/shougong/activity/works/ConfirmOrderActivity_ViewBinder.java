/*
 * Binds the activity's views by returning a ConfirmOrderActivity_ViewBinding built from the
 * target, finder and source, which also serves as its Unbinder.
 */
package com.dravovio.shougong.activity.works;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmOrderActivity_ViewBinder implements ViewBinder<ConfirmOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfirmOrderActivity target, Object source) {
    return new ConfirmOrderActivity_ViewBinding<>(target, finder, source);
  }
}

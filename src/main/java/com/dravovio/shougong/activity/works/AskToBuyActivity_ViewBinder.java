/*
 * Binder for AskToBuyActivity: each bind call builds a new AskToBuyActivity_ViewBinding that looks
 * up the screen's views.
 */
package com.dravovio.shougong.activity.works;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskToBuyActivity_ViewBinder implements ViewBinder<AskToBuyActivity> {
  @Override
  public Unbinder bind(Finder finder, AskToBuyActivity target, Object source) {
    return new AskToBuyActivity_ViewBinding<>(target, finder, source);
  }
}

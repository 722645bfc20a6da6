/*
 * Binds a DiscussFooter by building a DiscussFooter_ViewBinding from the finder and source; the
 * returned Unbinder later releases those bindings.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscussFooter_ViewBinder implements ViewBinder<DiscussFooter> {
  @Override
  public Unbinder bind(Finder finder, DiscussFooter target, Object source) {
    return new DiscussFooter_ViewBinding<>(target, finder, source);
  }
}

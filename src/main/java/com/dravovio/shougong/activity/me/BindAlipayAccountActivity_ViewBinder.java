/*
 * Butter Knife factory for BindAlipayAccountActivity: bind only builds a
 * BindAlipayAccountActivity_ViewBinding, which does the view lookups and is returned as the
 * Unbinder.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindAlipayAccountActivity_ViewBinder implements ViewBinder<BindAlipayAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, BindAlipayAccountActivity target, Object source) {
    return new BindAlipayAccountActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Lets Butter Knife bind an OrderDetailTopStateView by creating an
 * OrderDetailTopStateView_ViewBinding for the given target, finder and source.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class OrderDetailTopStateView_ViewBinder implements ViewBinder<OrderDetailTopStateView> {
  @Override public Unbinder bind(Finder finder, OrderDetailTopStateView target, Object source) {
    return new OrderDetailTopStateView_ViewBinding<>(target, finder, source);
  }
}

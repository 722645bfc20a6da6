/*
 * Butter Knife entry point that creates MyMarketsActitivy_ViewBinding for the given activity and
 * source.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMarketsActitivy_ViewBinder implements ViewBinder<MyMarketsActitivy> {
  @Override public Unbinder bind(Finder finder, MyMarketsActitivy target, Object source) {
    return new MyMarketsActitivy_ViewBinding<>(target, finder, source);
  }
}

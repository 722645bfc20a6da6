package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class NoGoodsDialog_ViewBinder implements ViewBinder<NoGoodsDialog> {
  /**
   * Creates the binding that fills NoGoodsDialog's bound view fields from the given source.
   */
  @Override public Unbinder bind(Finder finder, NoGoodsDialog target, Object source) {
    return new NoGoodsDialog_ViewBinding<>(target, finder, source);
  }
}

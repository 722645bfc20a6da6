/*
 * Butter Knife's entry point for ShopCartActivity: bind returns a ShopCartActivity_ViewBinding,
 * which does the lookups and undoes them in unbind.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopCartActivity_ViewBinder implements ViewBinder<ShopCartActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopCartActivity target, Object source) {
    return new ShopCartActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates the binding, which looks up the shop fragment's views at once; calling the returned
 * Unbinder releases them.
 */
package com.dravovio.shougong.fragment.market;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialShopFragment_ViewBinder implements ViewBinder<MaterialShopFragment> {
  @Override
  public Unbinder bind(Finder finder, MaterialShopFragment target, Object source) {
    return new MaterialShopFragment_ViewBinding<>(target, finder, source);
  }
}

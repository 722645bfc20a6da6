/*
 * Creates the binding, which performs the fragment's view lookups at once; calling the returned
 * Unbinder later releases those views.
 */
package com.dravovio.shougong.fragment.market;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialGraphicFragment_ViewBinder implements ViewBinder<MaterialGraphicFragment> {
  @Override
  public Unbinder bind(Finder finder, MaterialGraphicFragment target, Object source) {
    return new MaterialGraphicFragment_ViewBinding<>(target, finder, source);
  }
}

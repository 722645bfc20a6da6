/*
 * Gives Butter Knife a MaterialDetailFragment_ViewBinding built from the target fragment, finder
 * and source; the returned Unbinder releases those bindings.
 */
package com.dravovio.shougong.fragment.market;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialDetailFragment_ViewBinder implements ViewBinder<MaterialDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, MaterialDetailFragment target, Object source) {
    return new MaterialDetailFragment_ViewBinding<>(target, finder, source);
  }
}

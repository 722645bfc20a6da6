/*
 * Binds a MaterialFragment by returning a new MaterialFragment_ViewBinding, which looks up its
 * views as soon as it is built.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialFragment_ViewBinder implements ViewBinder<MaterialFragment> {
  @Override public Unbinder bind(Finder finder, MaterialFragment target, Object source) {
    return new MaterialFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Supplies a CreativeGlassesFragment_ViewBinding for each target, which binds that fragment's
 * views and can later unbind them.
 */
package com.dravovio.shougong.fragment.market;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreativeGlassesFragment_ViewBinder implements ViewBinder<CreativeGlassesFragment> {
  @Override
  public Unbinder bind(Finder finder, CreativeGlassesFragment target, Object source) {
    return new CreativeGlassesFragment_ViewBinding<>(target, finder, source);
  }
}

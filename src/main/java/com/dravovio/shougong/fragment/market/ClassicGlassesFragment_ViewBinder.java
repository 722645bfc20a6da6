/*
 * Connects the fragment to its binding class: bind builds a ClassicGlassesFragment_ViewBinding,
 * which is also the Unbinder that bind returns.
 */
package com.dravovio.shougong.fragment.market;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassicGlassesFragment_ViewBinder implements ViewBinder<ClassicGlassesFragment> {
  @Override
  public Unbinder bind(Finder finder, ClassicGlassesFragment target, Object source) {
    return new ClassicGlassesFragment_ViewBinding<>(target, finder, source);
  }
}

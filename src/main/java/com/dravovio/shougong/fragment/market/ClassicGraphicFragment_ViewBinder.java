/*
 * Connects the graphic fragment to its binding class: bind returns a new
 * ClassicGraphicFragment_ViewBinding, which also serves as the Unbinder.
 */
package com.dravovio.shougong.fragment.market;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassicGraphicFragment_ViewBinder implements ViewBinder<ClassicGraphicFragment> {
  @Override
  public Unbinder bind(Finder finder, ClassicGraphicFragment target, Object source) {
    return new ClassicGraphicFragment_ViewBinding<>(target, finder, source);
  }
}

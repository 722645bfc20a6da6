/*
 * ButterKnife entry for ClassicDetailFragment: bind passes target, finder and source to a new
 * ClassicDetailFragment_ViewBinding and returns it as the Unbinder.
 */
package com.dravovio.shougong.fragment.market;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassicDetailFragment_ViewBinder implements ViewBinder<ClassicDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ClassicDetailFragment target, Object source) {
    return new ClassicDetailFragment_ViewBinding<>(target, finder, source);
  }
}

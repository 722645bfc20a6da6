/*
 * Creates a LearningFragment_ViewBinding, which assigns the fragment's bound list and refresh
 * views from the given source.
 */
package com.dravovio.shougong.fragment.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearningFragment_ViewBinder implements ViewBinder<LearningFragment> {
  @Override
  public Unbinder bind(Finder finder, LearningFragment target, Object source) {
    return new LearningFragment_ViewBinding<LearningFragment>(target, finder, source);
  }
}

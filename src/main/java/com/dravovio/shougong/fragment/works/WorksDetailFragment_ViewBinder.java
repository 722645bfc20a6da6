/*
 * Butter Knife factory that, given a WorksDetailFragment target, builds the
 * WorksDetailFragment_ViewBinding that does the lookups and returns it as the Unbinder.
 */
package com.dravovio.shougong.fragment.works;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorksDetailFragment_ViewBinder implements ViewBinder<WorksDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, WorksDetailFragment target, Object source) {
    return new WorksDetailFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates a WorksFragment_ViewBinding for the target; the returned Unbinder later releases the
 * views and click handlers it bound.
 */
package com.dravovio.shougong.fragment.works;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorksFragment_ViewBinder implements ViewBinder<WorksFragment> {
  @Override public Unbinder bind(Finder finder, WorksFragment target, Object source) {
    return new WorksFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife view binder for ShowLargerImageFragment: bind only creates a
 * ShowLargerImageFragment_ViewBinding for the target and source.
 */
package com.dravovio.shougong.fragment.show;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowLargerImageFragment_ViewBinder implements ViewBinder<ShowLargerImageFragment> {
  @Override
  public Unbinder bind(Finder finder, ShowLargerImageFragment target, Object source) {
    return new ShowLargerImageFragment_ViewBinding<>(target, finder, source);
  }
}

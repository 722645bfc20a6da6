/*
 * Creates the view binding for a CollectWorksFragment; the returned Unbinder later releases the
 * bound views.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectWorksFragment_ViewBinder implements ViewBinder<CollectWorksFragment> {
  @Override
  public Unbinder bind(Finder finder, CollectWorksFragment target, Object source) {
    return new CollectWorksFragment_ViewBinding<>(target, finder, source);
  }
}

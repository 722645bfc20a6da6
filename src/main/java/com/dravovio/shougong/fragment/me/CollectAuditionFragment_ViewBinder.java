/*
 * Creates the view binding for a CollectAuditionFragment; the returned Unbinder later releases the
 * bound views.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectAuditionFragment_ViewBinder implements ViewBinder<CollectAuditionFragment> {
  @Override
  public Unbinder bind(Finder finder, CollectAuditionFragment target, Object source) {
    return new CollectAuditionFragment_ViewBinding<>(target, finder, source);
  }
}

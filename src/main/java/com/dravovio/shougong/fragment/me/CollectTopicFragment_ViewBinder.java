/*
 * Creates the view binding for a CollectTopicFragment; the returned Unbinder later releases the
 * bound views.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectTopicFragment_ViewBinder implements ViewBinder<CollectTopicFragment> {
  @Override
  public Unbinder bind(Finder finder, CollectTopicFragment target, Object source) {
    return new CollectTopicFragment_ViewBinding<>(target, finder, source);
  }
}

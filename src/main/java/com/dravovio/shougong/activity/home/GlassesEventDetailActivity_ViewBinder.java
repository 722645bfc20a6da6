/*
 * Connects GlassesEventDetailActivity to its view binding class, which binds the views and clicks
 * in the given source.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GlassesEventDetailActivity_ViewBinder
  implements ViewBinder<GlassesEventDetailActivity>
{
  /**
   * Creates a GlassesEventDetailActivity_ViewBinding for the target, finder and source and returns
   * it as the Unbinder.
   */
  public Unbinder bind(Finder finder, GlassesEventDetailActivity target, Object source)
  {
    return new GlassesEventDetailActivity_ViewBinding(target, finder, source);
  }
}

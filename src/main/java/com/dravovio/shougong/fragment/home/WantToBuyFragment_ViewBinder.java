/*
 * Creates the view binding for a WantToBuyFragment from a Finder and a source, and returns it as
 * the Unbinder.
 */
package com.dravovio.shougong.fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WantToBuyFragment_ViewBinder implements ViewBinder<WantToBuyFragment> {
  @Override
  public Unbinder bind(Finder finder, WantToBuyFragment target, Object source) {
    return new WantToBuyFragment_ViewBinding<WantToBuyFragment>(target, finder, source);
  }
}

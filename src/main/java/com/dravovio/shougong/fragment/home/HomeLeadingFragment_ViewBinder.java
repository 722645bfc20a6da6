/*
 * Connects HomeLeadingFragment to view binding: bind returns a HomeLeadingFragment_ViewBinding
 * that finds the views in its constructor and undoes this in unbind.
 */
package com.dravovio.shougong.fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeLeadingFragment_ViewBinder implements ViewBinder<HomeLeadingFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeLeadingFragment target, Object source) {
    return new HomeLeadingFragment_ViewBinding<>(target, finder, source);
  }
}

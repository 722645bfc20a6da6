/*
 * bind builds an OverlayFire_ViewBinding, which fills OverlayFire's view fields, and returns it as
 * the Unbinder that later clears them.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OverlayFire_ViewBinder implements ViewBinder<OverlayFire> {
  @Override
  public Unbinder bind(Finder finder, OverlayFire target, Object source) {
    return new OverlayFire_ViewBinding<>(target, finder, source);
  }
}

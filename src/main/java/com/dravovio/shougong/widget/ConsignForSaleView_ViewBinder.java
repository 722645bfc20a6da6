/*
 * Connects ConsignForSaleView to its binding class by building a ConsignForSaleView_ViewBinding
 * for the given target and source.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConsignForSaleView_ViewBinder implements ViewBinder<ConsignForSaleView> {
  @Override
  public Unbinder bind(Finder finder, ConsignForSaleView target, Object source) {
    return new ConsignForSaleView_ViewBinding<>(target, finder, source);
  }
}

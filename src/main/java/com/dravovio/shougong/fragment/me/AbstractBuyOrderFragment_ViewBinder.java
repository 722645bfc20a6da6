/*
 * Binds the refresh layout and order list of an AbstractBuyOrderFragment by creating its view
 * binding, which is returned as the Unbinder that releases them.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AbstractBuyOrderFragment_ViewBinder implements ViewBinder<AbstractBuyOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, AbstractBuyOrderFragment target, Object source) {
    return new AbstractBuyOrderFragment_ViewBinding<>(target, finder, source);
  }
}

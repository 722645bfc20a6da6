/*
 * Butter Knife binder that creates a BuyerOrderAllFragment_ViewBinding to fill in the fragment's
 * annotated views from the source.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BuyerOrderAllFragment_ViewBinder implements ViewBinder<BuyerOrderAllFragment> {
  @Override
  public Unbinder bind(Finder finder, BuyerOrderAllFragment target, Object source) {
    return new BuyerOrderAllFragment_ViewBinding<>(target, finder, source);
  }
}

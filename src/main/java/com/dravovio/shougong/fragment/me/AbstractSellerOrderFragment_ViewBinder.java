/*
 * Butter Knife binder that builds an AbstractSellerOrderFragment_ViewBinding, which fills in the
 * fragment's annotated views from the given source.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AbstractSellerOrderFragment_ViewBinder implements ViewBinder<AbstractSellerOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, AbstractSellerOrderFragment target, Object source) {
    return new AbstractSellerOrderFragment_ViewBinding<>(target, finder, source);
  }
}

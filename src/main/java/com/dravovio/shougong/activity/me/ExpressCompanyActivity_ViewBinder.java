/*
 * Creates the view binding for ExpressCompanyActivity; the returned Unbinder later clears its
 * seven bound view fields.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressCompanyActivity_ViewBinder implements ViewBinder<ExpressCompanyActivity> {
  @Override
  public Unbinder bind(Finder finder, ExpressCompanyActivity target, Object source) {
    return new ExpressCompanyActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife entry point for FundsRuleActivity that returns a new binding, which is also its
 * Unbinder.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FundsRuleActivity_ViewBinder implements ViewBinder<FundsRuleActivity> {
  @Override public Unbinder bind(Finder finder, FundsRuleActivity target, Object source) {
    return new FundsRuleActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Lets Butter Knife bind a MultiselectDialog by creating a MultiselectDialog_ViewBinding for the
 * given target, finder and source.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MultiselectDialog_ViewBinder implements ViewBinder<MultiselectDialog> {
  @Override public Unbinder bind(Finder finder, MultiselectDialog target, Object source) {
    return new MultiselectDialog_ViewBinding<>(target, finder, source);
  }
}

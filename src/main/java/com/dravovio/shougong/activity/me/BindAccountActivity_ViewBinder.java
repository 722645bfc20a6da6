/*
 * Lets the binding library bind a BindAccountActivity by building a binding that finds its rows
 * and labels and wires both rows' clicks; the returned object undoes this on unbind.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindAccountActivity_ViewBinder implements ViewBinder<BindAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, BindAccountActivity target, Object source) {
    return new BindAccountActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Builds a RegisterFragment_ViewBinding for the target and view source and returns it as the
 * Unbinder that later releases those bindings.
 */
package com.dravovio.shougong.fragment.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterFragment_ViewBinder implements ViewBinder<RegisterFragment> {
  @Override public Unbinder bind(Finder finder, RegisterFragment target, Object source) {
    return new RegisterFragment_ViewBinding<>(target, finder, source);
  }
}

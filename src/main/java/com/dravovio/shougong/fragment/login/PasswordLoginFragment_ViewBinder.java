/*
 * Builds a PasswordLoginFragment_ViewBinding for the target and view source and returns it as that
 * fragment's Unbinder.
 */
package com.dravovio.shougong.fragment.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PasswordLoginFragment_ViewBinder implements ViewBinder<PasswordLoginFragment> {
  @Override public Unbinder bind(Finder finder, PasswordLoginFragment target, Object source) {
    return new PasswordLoginFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates BindPhoneFragment's view binding from a Finder and a source, and returns it as the
 * Unbinder for later release.
 */
package com.dravovio.shougong.fragment.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindPhoneFragment_ViewBinder implements ViewBinder<BindPhoneFragment> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneFragment target, Object source) {
    return new BindPhoneFragment_ViewBinding<BindPhoneFragment>(target, finder, source);
  }
}

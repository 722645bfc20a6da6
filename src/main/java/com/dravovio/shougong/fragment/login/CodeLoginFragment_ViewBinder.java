/*
 * Creates CodeLoginFragment's view binding from a Finder and a source, and returns it as the
 * Unbinder that later releases it.
 */
package com.dravovio.shougong.fragment.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CodeLoginFragment_ViewBinder implements ViewBinder<CodeLoginFragment> {
  @Override
  public Unbinder bind(Finder finder, CodeLoginFragment target, Object source) {
    return new CodeLoginFragment_ViewBinding<CodeLoginFragment>(target, finder, source);
  }
}

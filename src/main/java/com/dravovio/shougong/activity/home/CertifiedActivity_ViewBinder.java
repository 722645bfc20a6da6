/*
 * Butter Knife binder for CertifiedActivity; bind() returns a CertifiedActivity_ViewBinding that
 * fills its view fields.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CertifiedActivity_ViewBinder implements ViewBinder<CertifiedActivity> {
  @Override
  public Unbinder bind(Finder finder, CertifiedActivity target, Object source) {
    return new CertifiedActivity_ViewBinding<>(target, finder, source);
  }
}

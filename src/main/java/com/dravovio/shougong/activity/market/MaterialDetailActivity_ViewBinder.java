/*
 * Entry point the binding library calls for MaterialDetailActivity; each call returns a new
 * binding whose constructor finds the views and whose unbind releases them.
 */
package com.dravovio.shougong.activity.market;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialDetailActivity_ViewBinder implements ViewBinder<MaterialDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MaterialDetailActivity target, Object source) {
    return new MaterialDetailActivity_ViewBinding<>(target, finder, source);
  }
}

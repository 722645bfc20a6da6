/*
 * Binds a MaterialCommentActivity by creating a MaterialCommentActivity_ViewBinding for it, whose
 * returned Unbinder later releases the bound views.
 */
package com.dravovio.shougong.activity.market;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialCommentActivity_ViewBinder implements ViewBinder<MaterialCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, MaterialCommentActivity target, Object source) {
    return new MaterialCommentActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates the MenuDetailLabelViewHolder_ViewBinding, which fills all eight header views of the
 * target and is returned as its Unbinder.
 */
package com.dravovio.shougong.adapter.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MenuDetailLabelViewHolder_ViewBinder
    implements ViewBinder<MenuDetailLabelViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MenuDetailLabelViewHolder target, Object source) {
    return new MenuDetailLabelViewHolder_ViewBinding<>(target, finder, source);
  }
}

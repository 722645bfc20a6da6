/*
 * Lets ButterKnife bind an AttentionCancelDialog by creating a new
 * AttentionCancelDialog_ViewBinding for the given target and source.
 */
package com.dravovio.shougong.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AttentionCancelDialog_ViewBinder implements ViewBinder<AttentionCancelDialog> {
  @Override
  public Unbinder bind(Finder finder, AttentionCancelDialog target, Object source) {
    return new AttentionCancelDialog_ViewBinding<>(target, finder, source);
  }
}

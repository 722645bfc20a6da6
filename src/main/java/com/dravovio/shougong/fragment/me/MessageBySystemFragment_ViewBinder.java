/*
 * Builds a MessageBySystemFragment_ViewBinding for the target; the views are looked up at once and
 * the binding is returned so the caller can undo it later.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageBySystemFragment_ViewBinder implements ViewBinder<MessageBySystemFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageBySystemFragment target, Object source) {
    return new MessageBySystemFragment_ViewBinding<>(target, finder, source);
  }
}

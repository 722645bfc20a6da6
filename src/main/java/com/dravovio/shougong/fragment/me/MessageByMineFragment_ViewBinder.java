/*
 * Creates the MessageByMineFragment_ViewBinding that binds the fragment's views and returns it as
 * the Unbinder that undoes them.
 */
package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageByMineFragment_ViewBinder implements ViewBinder<MessageByMineFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageByMineFragment target, Object source) {
    return new MessageByMineFragment_ViewBinding<>(target, finder, source);
  }
}

package com.dravovio.shougong.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GlassesFrameFragment_ViewBinder implements ViewBinder<GlassesFrameFragment> {
  @Override public Unbinder bind(Finder finder, GlassesFrameFragment target, Object source) {
    return new GlassesFrameFragment_ViewBinding<>(target, finder, source);
  }
}

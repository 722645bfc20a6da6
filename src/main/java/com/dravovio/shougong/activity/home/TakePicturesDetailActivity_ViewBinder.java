/*
 * Returns a TakePicturesDetailActivity_ViewBinding that binds the activity's annotated views and
 * click handler through the given Finder and source.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakePicturesDetailActivity_ViewBinder implements ViewBinder<TakePicturesDetailActivity> {
  @Override public Unbinder bind(Finder finder, TakePicturesDetailActivity target, Object source) {
    return new TakePicturesDetailActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Builds the CourseActivity_ViewBinding that attaches the container view to CourseActivity and
 * returns it as its Unbinder.
 */
package com.dravovio.shougong.activity.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseActivity_ViewBinder implements ViewBinder<CourseActivity> {
  @Override
  public Unbinder bind(Finder finder, CourseActivity target, Object source) {
    return new CourseActivity_ViewBinding<>(target, finder, source);
  }
}

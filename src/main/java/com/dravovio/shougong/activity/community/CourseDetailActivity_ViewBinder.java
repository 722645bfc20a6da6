/*
 * Creates the generated view binding for CourseDetailActivity when ButterKnife binds it.
 */
package com.dravovio.shougong.activity.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseDetailActivity_ViewBinder implements ViewBinder<CourseDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, CourseDetailActivity target, Object source) {
        return new CourseDetailActivity_ViewBinding<>(target, finder, source);
    }
}

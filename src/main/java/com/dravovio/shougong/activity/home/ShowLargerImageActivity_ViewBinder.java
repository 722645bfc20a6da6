/*
 * Butter Knife entry point for ShowLargerImageActivity: bind wraps the target and view source in a
 * ShowLargerImageActivity_ViewBinding, which serves as the returned Unbinder.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowLargerImageActivity_ViewBinder implements ViewBinder<ShowLargerImageActivity> {
    @Override
    public Unbinder bind(Finder finder, ShowLargerImageActivity target, Object source) {
        return new ShowLargerImageActivity_ViewBinding<>(target, finder, source);
    }
}

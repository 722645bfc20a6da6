/*
 * Binds a MyPostActivity by creating a MyPostActivity_ViewBinding for it and returning that as the
 * Unbinder.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class MyPostActivity_ViewBinder implements ViewBinder<MyPostActivity> {
    @Override
    public Unbinder bind(Finder finder, MyPostActivity target, Object source) {
        return new MyPostActivity_ViewBinding<>(target, finder, source);
    }
}

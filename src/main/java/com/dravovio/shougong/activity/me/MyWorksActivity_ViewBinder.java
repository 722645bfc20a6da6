/*
 * Binds a MyWorksActivity by creating a MyWorksActivity_ViewBinding for it and returning that as
 * the Unbinder.
 */
package com.dravovio.shougong.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class MyWorksActivity_ViewBinder implements ViewBinder<MyWorksActivity> {
    @Override
    public Unbinder bind(Finder finder, MyWorksActivity target, Object source) {
        return new MyWorksActivity_ViewBinding<>(target, finder, source);
    }
}

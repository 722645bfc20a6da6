/*
 * ButterKnife entry that wraps a BaseFragment and its view source in a new
 * BaseFragment_ViewBinding, whose constructor does the lookups.
 */
package com.dravovio.shougong.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseFragment_ViewBinder implements ViewBinder<BaseFragment> {
    @Override public Unbinder bind(final Finder finder, final BaseFragment target, Object source) {
        return new BaseFragment_ViewBinding<>(target, finder, source);
    }
}

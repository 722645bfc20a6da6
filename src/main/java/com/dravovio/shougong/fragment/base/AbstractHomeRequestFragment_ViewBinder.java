/*
 * Generated ButterKnife entry point. bind creates the binding object, which does the view lookups
 * in its constructor and is returned as the Unbinder.
 */
package com.dravovio.shougong.fragment.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AbstractHomeRequestFragment_ViewBinder implements ViewBinder<AbstractHomeRequestFragment> {

    @Override
    public Unbinder bind(Finder finder, AbstractHomeRequestFragment target, Object source) {
        return new AbstractHomeRequestFragment_ViewBinding<>(target, finder, source);
    }
}

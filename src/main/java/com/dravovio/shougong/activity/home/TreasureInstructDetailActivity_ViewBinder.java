/*
 * Gives ButterKnife a binder for TreasureInstructDetailActivity that creates a
 * TreasureInstructDetailActivity_ViewBinding for the given target, finder and source.
 */
package com.dravovio.shougong.activity.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TreasureInstructDetailActivity_ViewBinder implements ViewBinder<TreasureInstructDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, TreasureInstructDetailActivity target, Object source) {
        return new TreasureInstructDetailActivity_ViewBinding<>(target, finder, source);
    }
}

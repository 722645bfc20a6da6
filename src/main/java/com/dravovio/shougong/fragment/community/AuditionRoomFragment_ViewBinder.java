/*
 * Creates an AuditionRoomFragment_ViewBinding for the target, which binds its views and serves as
 * the Unbinder that releases them.
 */
package com.dravovio.shougong.fragment.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuditionRoomFragment_ViewBinder implements ViewBinder<AuditionRoomFragment> {
    @Override
    public Unbinder bind(Finder finder, AuditionRoomFragment target, Object source) {
        return new AuditionRoomFragment_ViewBinding<>(target, finder, source);
    }
}

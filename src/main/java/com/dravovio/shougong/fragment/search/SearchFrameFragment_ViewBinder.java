/*
 * Hands ButterKnife a SearchFrameFragment_ViewBinding for the given target and view source; that
 * binding does the actual field lookups.
 */
package com.dravovio.shougong.fragment.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFrameFragment_ViewBinder implements ViewBinder<SearchFrameFragment>
{
    @Override
    public Unbinder bind(Finder finder, SearchFrameFragment target, Object source)
    {
        return new SearchFrameFragment_ViewBinding<>(target, finder, source);
    }
}

/*
 * Hands ButterKnife a SearchMaterialFragment_ViewBinding for the given target and view source;
 * that binding does the actual field lookups.
 */
package com.dravovio.shougong.fragment.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchMaterialFragment_ViewBinder implements ViewBinder<SearchMaterialFragment>
{
    @Override
    public Unbinder bind(Finder finder, SearchMaterialFragment target, Object source)
    {
        return new SearchMaterialFragment_ViewBinding<>(target, finder, source);
    }
}

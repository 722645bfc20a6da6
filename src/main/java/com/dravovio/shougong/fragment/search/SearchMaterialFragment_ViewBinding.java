/*
 * Fills the three @BindView fields of SearchMaterialFragment from the view source after the base
 * binding has run, and sets them back to null on unbind.
 */
package com.dravovio.shougong.fragment.search;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SearchMaterialFragment_ViewBinding<T extends SearchMaterialFragment> extends BaseFragment_ViewBinding<T>
{
    public SearchMaterialFragment_ViewBinding(T target, Finder finder, Object source)
    {
        super(target, finder, source);
        
        // findRequiredViewAsType throws if the id is missing or the view is of another type, and
        // names the field in its message.
        target.baseLayout = finder.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    }
    
    @Override
    public void unbind()
    {
        // The local copy keeps the target reachable, so its fields can still be cleared after
        // super.unbind() has run.
        T target = this.target;
        
        super.unbind();
        
        target.baseLayout = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}

/*
 * Generated ButterKnife binding. The constructor binds the base fragment's views first and then
 * the optional refresh layout, and unbind clears that reference again after the base unbind.
 */
package com.dravovio.shougong.fragment.base;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AbstractHomeRequestFragment_ViewBinding<T extends AbstractHomeRequestFragment> extends BaseFragment_ViewBinding<T> {

    public AbstractHomeRequestFragment_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        // Optional lookup, so a layout without R.id.refresh leaves mRefreshLayout null instead of
        // failing.
        target.mRefreshLayout = finder.findOptionalViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the base unbind runs and is then used to clear
        // the field.
        T target = this.target;

        super.unbind();

        target.mRefreshLayout = null;
    }
}

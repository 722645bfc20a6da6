/*
 * After the base binding runs, the constructor looks up the activity's RecyclerView and
 * RefreshLayout by id and writes them into its fields; unbind() clears both.
 */
package com.dravovio.shougong.activity.me;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

@SuppressWarnings("ALL")
public class MyWorksActivity_ViewBinding<T extends MyWorksActivity> extends BaseActivity_ViewBinding<T> {

    public MyWorksActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // findRequiredViewAsType fails with an error naming the field if the view is absent from
        // the layout.
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    }


    @Override
    public void unbind() {
        // Captured before super.unbind() so both fields can still be cleared after the base
        // unbinding.
        T target = this.target;

        super.unbind();

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}

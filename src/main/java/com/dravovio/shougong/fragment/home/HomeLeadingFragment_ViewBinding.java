/*
 * Finds the fragment's recycler view, refresh layout and push_stick button after the base class
 * binds its own views. It sends debounced clicks on push_stick to onViewClicked, and unbind
 * reverses all of this.
 */
package com.dravovio.shougong.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.fragment.base.AbstractHomeRequestFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HomeLeadingFragment_ViewBinding<T extends HomeLeadingFragment>
        extends AbstractHomeRequestFragment_ViewBinding<T> {
    /**
     * Kept so unbind can remove the click listener from push_stick.
     */
    private View view2131690197;

    public HomeLeadingFragment_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        View view;
        target.mRecyclerViewParent = finder.findRequiredViewAsType(source, R.id.recycler_view_parent, "field 'mRecyclerViewParent'", RecyclerView.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        // One lookup serves both the field and the click handler; the found view is then cast to
        // ImageView.
        view = finder.findRequiredView(source, R.id.push_stick, "field 'pushStick' and method 'onViewClicked'");
        target.pushStick = finder.castView(view, R.id.push_stick, "field 'pushStick'", ImageView.class);
        view2131690197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() runs; its three fields are then cleared and the
        // listener removed.
        T target = this.target;
        super.unbind();

        target.mRecyclerViewParent = null;
        target.mRefreshLayout = null;
        target.pushStick = null;

        view2131690197.setOnClickListener(null);
        view2131690197 = null;
    }
}

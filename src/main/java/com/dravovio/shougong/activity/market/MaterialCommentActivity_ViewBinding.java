/*
 * Binds the comment screen's list, refresh layout and comment input to the activity's fields, and
 * sends taps on the upload view to the activity's no-argument onClick. The constructor looks up
 * each view by resource id and fails if a required one is missing. unbind clears those fields and
 * detaches the click listener, so the binding no longer points at the activity's views.
 */
package com.dravovio.shougong.activity.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MaterialCommentActivity_ViewBinding<T extends MaterialCommentActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held so unbind can remove the listener from the same view it was attached to.
     */
    private View view2131690641;

    public MaterialCommentActivity_ViewBinding(final T target, Finder finder, Object object) {
        super(target, finder, object);
        target.mRecyclerView = finder.findRequiredViewAsType(object, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(object, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mCommentEt = finder.findRequiredViewAsType(object, R.id.comment_et, "field 'mCommentEt'", EditText.class);
        view2131690641 = finder.findRequiredView(object, R.id.comment_upload_tv, "method 'onClick'");
        ((android.view.View) view2131690641).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            // The debouncing listener drops repeat taps that arrive before the previous one has
            // been handled.
            @Override
            public void doClick(android.view.View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind() runs, so the fields below can still be cleared after the base
        // binding has released its own views.
        T target = (T) this.target;
        super.unbind();
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mCommentEt = null;
        view2131690641.setOnClickListener(null);
        view2131690641 = null;
    }
}

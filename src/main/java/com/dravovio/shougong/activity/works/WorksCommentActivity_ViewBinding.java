/*
 * Fills the comment screen's outer parent, list, refresh layout and discussion widget from the
 * layout by id and type. It also makes the send button call the target's onClick through a
 * debouncing listener. unbind nulls those fields and removes the listener, using the button view
 * kept in this object's own field.
 */
package com.dravovio.shougong.activity.works;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.kotlin.WidgetDiscuss;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class WorksCommentActivity_ViewBinding<T extends WorksCommentActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131690641;

    public WorksCommentActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        target.mExternalParent = finder.findRequiredViewAsType(source, R.id.discuss_external_parent, "field 'mExternalParent'", LinearLayout.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mStartDiscuss = finder.findRequiredViewAsType(source, R.id.start_discuss, "field 'mStartDiscuss'", WidgetDiscuss.class);
        View view;
        // The send button has no target field; only its click is bound, and the view is kept here
        // for unbind.
        view = finder.findRequiredView(source, R.id.works_discuss_send, "method 'onClick'");
        this.view2131690641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is taken into a local before the base unbind runs. The button field is used
        // without a null check, so unbind relies on a constructor that completed.
        T target = this.target;
        super.unbind();
        target.mExternalParent = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mStartDiscuss = null;
        view2131690641.setOnClickListener(null);
        view2131690641 = null;
    }
}

/*
 * Binds the views of a detail screen to fields of its activity through ButterKnife's Finder, and
 * sends taps on five of them to the activity's one onViewClicked method. The constructor first
 * lets the base binding run, then looks up each view by resource id and casts it to the field's
 * type. The five clickable views are also kept in this class so that unbind can detach their
 * listeners. unbind clears every field the constructor set on the target, then those listeners, so
 * it relies on the constructor having finished.
 */
package com.dravovio.shougong.activity.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.DiscussFooter;
import com.dravovio.shougong.widget.WidgetLabel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DesignPrecedingDetailActivity_ViewBinding<T extends DesignPrecedingDetailActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These five fields keep the clickable views set in the constructor so unbind can reach them
     * again; each one ends up null after unbind.
     */
    private View view2131689839;
    private View view2131689840;
    private View view2131690656;
    private View view2131690657;
    private View view2131690639;

    /**
     * findRequiredView and findRequiredViewAsType fail when the id is not found in source, and the
     * quoted description, naming the field and any method, is used in that failure's message.
     */
    public DesignPrecedingDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
        // The base binding runs first, so its views are bound before the ones below.
        super(target, finder, source);

        target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroller, "field 'mScrollView'", NestedScrollView.class);
        target.mItemDesignPrecedingPic = finder.findRequiredViewAsType(source, R.id.item_design_preceding_pic, "field 'mItemDesignPrecedingPic'", ImageView.class);
        target.mItemActivitiesTitle = finder.findRequiredViewAsType(source, R.id.item_activities_title, "field 'mItemActivitiesTitle'", TextView.class);
        target.mItemActivitiesDes = finder.findRequiredViewAsType(source, R.id.item_activities_des, "field 'mItemActivitiesDes'", TextView.class);
        // A clickable view is fetched once as a plain View and then cast for the field. That one
        // object then serves as the field value, the kept reference and the listener's owner.
        View view = finder.findRequiredView(source, R.id.item_invitation_discuss, "field 'mItemInvitationDiscuss' and method 'onViewClicked'");
        target.mItemInvitationDiscuss = finder.castView(view, R.id.item_invitation_discuss, "field 'mItemInvitationDiscuss'", TextView.class);
        view2131689839 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
        // onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same method with the tapped view, so the activity
                // has to branch on that view to know which control was pressed.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_invitation_praise, "field 'mItemInvitationPraise' and method 'onViewClicked'");
        target.mItemInvitationPraise = finder.castView(view, R.id.item_invitation_praise, "field 'mItemInvitationPraise'", TextView.class);
        view2131689840 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are only looked up and cast, with nothing kept here for
        // unbind beyond clearing the target field.
        target.mDiscussLabel = finder.findRequiredViewAsType(source, R.id.discuss_label, "field 'mDiscussLabel'", WidgetLabel.class);
        target.mComment = finder.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", RecyclerView.class);
        target.mDiscussFooter = finder.findRequiredViewAsType(source, R.id.discuss_footer, "field 'mDiscussFooter'", DiscussFooter.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.pick_intruct_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mProductionControll = finder.findRequiredViewAsType(source, R.id.production_controll, "field 'mProductionControll'", LinearLayout.class);
        target.mDetailWant = finder.findRequiredViewAsType(source, R.id.detail_want, "field 'mDetailWant'", Button.class);
        view = finder.findRequiredView(source, R.id.detail_collect, "field 'mControllerByCollect' and method 'onViewClicked'");
        target.mControllerByCollect = finder.castView(view, R.id.detail_collect, "field 'mControllerByCollect'", TextView.class);
        view2131690656 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_like, "field 'mControllerByPraise' and method 'onViewClicked'");
        target.mControllerByPraise = finder.castView(view, R.id.detail_like, "field 'mControllerByPraise'", TextView.class);
        view2131690657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_comment, "field 'mControllerByComment' and method 'onViewClicked'");
        target.mControllerByComment = finder.castView(view, R.id.detail_comment, "field 'mControllerByComment'", TextView.class);
        view2131690639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mReceiveInstructLabel = finder.findRequiredViewAsType(source, R.id.receive_instruct_label, "field 'mReceiveInstructLabel'", WidgetLabel.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind() so the local still points to the
        // activity for the clearing below, whatever the base does with its own reference.
        T target = (T) this.target;
        super.unbind();

        // Clearing these fields drops the activity's hold on its views, so a view hierarchy that
        // is gone is not kept alive through the activity.
        target.mScrollView = null;
        target.mItemDesignPrecedingPic = null;
        target.mItemActivitiesTitle = null;
        target.mItemActivitiesDes = null;
        target.mItemInvitationDiscuss = null;
        target.mItemInvitationPraise = null;
        target.mDiscussLabel = null;
        target.mComment = null;
        target.mDiscussFooter = null;
        target.mRecyclerView = null;
        target.mProductionControll = null;
        target.mDetailWant = null;
        target.mControllerByCollect = null;
        target.mControllerByPraise = null;
        target.mControllerByComment = null;
        target.mReceiveInstructLabel = null;
        target.mRefreshLayout = null;

        // Each listener is removed before its view reference is dropped, because the anonymous
        // listener holds the target. These calls need the kept views to be non-null, which holds
        // only after a completed constructor and before any earlier unbind.
        view2131689839.setOnClickListener(null);
        view2131689839 = null;
        view2131689840.setOnClickListener(null);
        view2131689840 = null;
        view2131690656.setOnClickListener(null);
        view2131690656 = null;
        view2131690657.setOnClickListener(null);
        view2131690657 = null;
        view2131690639.setOnClickListener(null);
        view2131690639 = null;
    }
}

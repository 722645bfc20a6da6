/*
 * Generated ButterKnife binding that finds each annotated view of CourseDetailActivity by id and
 * assigns it to the matching field, after the base binding has bound its own fields. unbind
 * reverses this by clearing each of those fields. The activity's listeners and adapters in
 * initView use these fields, so binding must be finished before initView runs.
 */
package com.dravovio.shougong.activity.community;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.DiscussFooter;
import com.dravovio.shougong.widget.WidgetLabel;
import com.dravovio.shougong.widget.kotlin.WidgetDiscuss;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> extends BaseActivity_ViewBinding<T> {
    public CourseDetailActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        // findRequiredViewAsType fails when the id is missing from the layout or the view has the
        // wrong type, and the quoted field name appears in that error message.
        target.mExternalParent = finder.findRequiredViewAsType(
                source,
                R.id.external_parent,
                "field 'mExternalParent'",
                LinearLayout.class);

        target.scroller = finder.findRequiredViewAsType(
                source,
                R.id.scroller,
                "field 'scroller'",
                NestedScrollView.class);

        target.learningData = finder.findRequiredViewAsType(
                source,
                R.id.learning_data,
                "field 'learningData'",
                RecyclerView.class);

        target.commentData = finder.findRequiredViewAsType(
                source, R.id.comment_data,
                "field 'commentData'",
                RecyclerView.class);

        // mediaFullScreen is the container the player moves into in landscape.
        target.mediaFullScreen = finder.findRequiredViewAsType(source,
                R.id.media_full_screen, "field 'mediaFullScreen'", RelativeLayout.class);

        target.mWidgetLabel = finder.findRequiredViewAsType(
                source,
                R.id.widget_label,
                "field 'mWidgetLabel'",
                WidgetLabel.class);

        target.mDiscussFooter = finder.findRequiredViewAsType(
                source,
                R.id.discuss_footer,
                "field 'mDiscussFooter'",
                DiscussFooter.class);

        target.mStartDiscuss = finder.findRequiredViewAsType(
                source,
                R.id.discuss_widget,
                "field 'mStartDiscuss'",
                WidgetDiscuss.class);

        target.mRefreshLayout = finder.findRequiredViewAsType(
                source,
                R.id.refresh_layout,
                "field 'mRefreshLayout'",
                SmartRefreshLayout.class);

        // rAdapterSuperVideo is the inline container that holds the player in portrait.
        target.rAdapterSuperVideo = finder.findRequiredViewAsType(
                source, R.id.adapter_super_video,
                "field 'rAdapterSuperVideo'", FrameLayout.class);

        target.rlayPlayerControl = finder.findRequiredViewAsType(
                source, R.id.adapter_player_control,
                "field 'rlayPlayerControl'", RelativeLayout.class);

        target.rlayPlayer = finder.findRequiredViewAsType(
                source, R.id.adapter_super_video_layout,
                "field 'rlayPlayer'", RelativeLayout.class);

        target.detailTitle = finder.findRequiredViewAsType(
                source, R.id.detail_title,
                "field 'detailTitle'", TextView.class);

        target.adapterSuperVideoIvCover = finder.findRequiredViewAsType(
                source, R.id.adapter_super_video_iv_cover,
                "field 'adapterSuperVideoIvCover'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the base unbind runs, and the fields are cleared
        // only after that call.
        T target = this.target;

        super.unbind();

        // Every field assigned in the constructor is set back to null so the binding keeps no
        // views once unbound.
        target.mExternalParent = null;
        target.scroller = null;
        target.learningData = null;
        target.commentData = null;
        target.mediaFullScreen = null;
        target.mWidgetLabel = null;
        target.mDiscussFooter = null;
        target.mStartDiscuss = null;
        target.mRefreshLayout = null;
        target.rAdapterSuperVideo = null;
        target.rlayPlayerControl = null;
        target.rlayPlayer = null;
        target.detailTitle = null;
        target.adapterSuperVideoIvCover = null;
    }
}

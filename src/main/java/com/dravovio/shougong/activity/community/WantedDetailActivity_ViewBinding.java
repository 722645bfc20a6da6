/*
 * Butter Knife binding for WantedDetailActivity. The constructor looks up each annotated view by
 * id in the source, casts it and stores it in the activity's field. It also attaches debounced
 * click listeners to the avatar, name and follow views, and all three call onViewClicked. Those
 * three views are kept in fields so unbind can detach their listeners, and unbind then sets every
 * bound field back to null. Because every lookup is required, binding must run after the
 * activity's layout is in place.
 */
package com.dravovio.shougong.activity.community;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.DiscussFooter;
import com.dravovio.shougong.widget.WidgetLabel;
import com.dravovio.shougong.widget.kotlin.WidgetDiscuss;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WantedDetailActivity_ViewBinding<T extends WantedDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each click-bound view is held here so unbind can clear its listener.
   */
  private View view2131690686;

  private View view2131690688;

  private View view2131690687;

  public WantedDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // findRequiredViewAsType throws an exception that names the field when the id is missing or
    // the view has another type.
    target.scroller = finder.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", NestedScrollView.class);
    target.mItemTitle = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
    target.mItemTime = finder.findRequiredViewAsType(source, R.id.item_time, "field 'mItemTime'", TextView.class);
    target.mItemDesc = finder.findRequiredViewAsType(source, R.id.item_desc, "field 'mItemDesc'", TextView.class);
    target.mItemPictures = finder.findRequiredViewAsType(source, R.id.item_pictures, "field 'mItemPictures'", RecyclerView.class);
    target.mComment = finder.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", RecyclerView.class);
    target.mDiscussFooter = finder.findRequiredViewAsType(source, R.id.discuss_footer, "field 'mDiscussFooter'", DiscussFooter.class);
    target.mDiscussLabel = finder.findRequiredViewAsType(source, R.id.discuss_label, "field 'mDiscussLabel'", WidgetLabel.class);
    target.mProductionControll = finder.findRequiredViewAsType(source, R.id.production_controll, "field 'mProductionControll'", LinearLayout.class);
    target.mStartDiscuss = finder.findRequiredViewAsType(source, R.id.start_discuss, "field 'mStartDiscuss'", WidgetDiscuss.class);
    // A view that also carries a click method is found untyped, cast in a separate step and then
    // given a listener; the description string names both the field and the method for error
    // messages.
    view = finder.findRequiredView(source, R.id.detail_user_head, "field 'mDetailUserHead' and method 'onViewClicked'");
    target.mDetailUserHead = finder.castView(view, R.id.detail_user_head, "field 'mDetailUserHead'", CircleImageView.class);
    view2131690686 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one is handled,
    // so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_user_name, "field 'mDetailUserName' and method 'onViewClicked'");
    target.mDetailUserName = finder.castView(view, R.id.detail_user_name, "field 'mDetailUserName'", TextView.class);
    view2131690688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDetailUserSign = finder.findRequiredViewAsType(source, R.id.detail_user_sign, "field 'mDetailUserSign'", TextView.class);
    view = finder.findRequiredView(source, R.id.detail_follow, "field 'mDetailFollow' and method 'onViewClicked'");
    target.mDetailFollow = finder.castView(view, R.id.detail_follow, "field 'mDetailFollow'", TextView.class);
    view2131690687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Once these fields are null, the activity no longer references its views; any later use of
    // them gets null.
    target.scroller = null;
    target.mItemTitle = null;
    target.mItemTime = null;
    target.mItemDesc = null;
    target.mItemPictures = null;
    target.mComment = null;
    target.mDiscussFooter = null;
    target.mDiscussLabel = null;
    target.mProductionControll = null;
    target.mStartDiscuss = null;
    target.mDetailUserHead = null;
    target.mDetailUserName = null;
    target.mDetailUserSign = null;
    target.mDetailFollow = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view2131690686.setOnClickListener(null);
    view2131690686 = null;
    view2131690688.setOnClickListener(null);
    view2131690688 = null;
    view2131690687.setOnClickListener(null);
    view2131690687 = null;
  }
}

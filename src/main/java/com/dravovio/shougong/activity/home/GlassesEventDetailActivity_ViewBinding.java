/*
 * Connects GlassesEventDetailActivity's view fields to the views in its layout and sends clicks on
 * six of them to the activity's single onViewClicked handler. The constructor lets the base
 * binding run first. It then looks up each view by id, casts it and stores it on the target, and
 * also keeps the clickable ones in this class's fields. unbind() clears the target's fields and
 * removes the listeners through those kept views. It expects one call, because a second call would
 * find the kept views already null.
 */
package com.dravovio.shougong.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.DiscussFooter;
import com.dravovio.shougong.widget.WidgetLabel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlassesEventDetailActivity_ViewBinding<T extends GlassesEventDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The six View fields each keep one clickable view so unbind() can detach its listener:
   * view2131690686 the user head, view2131690688 the user name, view2131690687 follow,
   * view2131690656 collect, view2131690657 like and view2131690639 comment publish.
   */
  private View view2131690686;

  private View view2131690688;

  private View view2131690687;

  private View view2131690656;

  private View view2131690657;

  private View view2131690639;

  public GlassesEventDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // A required lookup throws, naming the field, when the id is missing from the layout or the
    // view has another type. A layout that drops one of these ids therefore fails when the screen
    // opens instead of leaving a null field.
    target.mItemTitle = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
    target.mItemTime = finder.findRequiredViewAsType(source, R.id.item_time, "field 'mItemTime'", TextView.class);
    target.mItemDesc = finder.findRequiredViewAsType(source, R.id.item_desc, "field 'mItemDesc'", TextView.class);
    target.mItemPictures = finder.findRequiredViewAsType(source, R.id.item_pictures, "field 'mItemPictures'", RecyclerView.class);
    target.mDiscussLabel = finder.findRequiredViewAsType(source, R.id.discuss_label, "field 'mDiscussLabel'", WidgetLabel.class);
    target.mComment = finder.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", RecyclerView.class);
    target.mDiscussFooter = finder.findRequiredViewAsType(source, R.id.discuss_footer, "field 'mDiscussFooter'", DiscussFooter.class);
    target.mDetailWant = finder.findRequiredViewAsType(source, R.id.detail_want, "field 'mDetailWant'", Button.class);
    View view;
    // Clickable views are first found as plain Views and then cast, because the same object fills
    // the typed field and is kept for unbind. The description names both the field and the method,
    // so an error points at both.
    view = finder.findRequiredView(source, R.id.detail_user_head, "field 'mDetailUserHead' and method 'onViewClicked'");
    target.mDetailUserHead = finder.castView(view, R.id.detail_user_head, "field 'mDetailUserHead'", CircleImageView.class);
    view2131690686 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onViewClicked once. The clicked view is passed on so the
    // shared handler can tell the six sources apart.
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
    // The user sign has no listener, so it is not kept for unbind.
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
    view = finder.findRequiredView(source, R.id.comment_publish, "field 'mControllerByComment' and method 'onViewClicked'");
    target.mControllerByComment = finder.castView(view, R.id.comment_publish, "field 'mControllerByComment'", TextView.class);
    view2131690639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so the clearing below does not depend on this.target after the
    // base call.
    T target = this.target;

    super.unbind();

    target.mItemTitle = null;
    target.mItemTime = null;
    target.mItemDesc = null;
    target.mItemPictures = null;
    target.mDiscussLabel = null;
    target.mComment = null;
    target.mDiscussFooter = null;
    target.mDetailWant = null;
    target.mDetailUserHead = null;
    target.mDetailUserName = null;
    target.mDetailUserSign = null;
    target.mDetailFollow = null;
    target.mControllerByCollect = null;
    target.mControllerByPraise = null;
    target.mControllerByComment = null;
    target.mRefreshLayout = null;

    // The listeners reference the target, so each one is removed before its view field is nulled;
    // otherwise the views would keep the activity reachable.
    view2131690686.setOnClickListener(null);
    view2131690686 = null;
    view2131690688.setOnClickListener(null);
    view2131690688 = null;
    view2131690687.setOnClickListener(null);
    view2131690687 = null;
    view2131690656.setOnClickListener(null);
    view2131690656 = null;
    view2131690657.setOnClickListener(null);
    view2131690657 = null;
    view2131690639.setOnClickListener(null);
    view2131690639 = null;
  }
}

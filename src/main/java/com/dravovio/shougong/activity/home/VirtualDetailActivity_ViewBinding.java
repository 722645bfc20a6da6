/*
 * Connects VirtualDetailActivity's fields to views in its layout and routes clicks on the collect,
 * like and comment views to onViewClicked. The constructor runs the base binding first and then
 * looks up each view through the Finder. unbind reverses this by nulling the fields and detaching
 * the three click listeners kept for that purpose.
 */
package com.dravovio.shougong.activity.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.DiscussFooter;
import com.dravovio.shougong.widget.WidgetLabel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VirtualDetailActivity_ViewBinding<T extends VirtualDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the collect view so unbind can remove its click listener; the next two fields do the
   * same for the like and comment views.
   */
  private View view2131690656;

  private View view2131690657;

  private View view2131690639;

  /**
   * Every lookup is required, so a layout missing any of these ids makes the bind fail instead of
   * leaving a null field.
   */
  public VirtualDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.scroller = finder.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", NestedScrollView.class);
    target.mRvImgs = finder.findRequiredViewAsType(source, R.id.concept_rv_images, "field 'mRvImgs'", RecyclerView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.concept_detail_title, "field 'mTitle'", TextView.class);
    target.mContent = finder.findRequiredViewAsType(source, R.id.concept_detail_content, "field 'mContent'", TextView.class);
    target.mRvComment = finder.findRequiredViewAsType(source, R.id.concept_rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mDiscussLabel = finder.findRequiredViewAsType(source, R.id.discuss_label, "field 'mDiscussLabel'", WidgetLabel.class);
    target.mDiscussFooter = finder.findRequiredViewAsType(source, R.id.discuss_footer, "field 'mDiscussFooter'", DiscussFooter.class);
    target.mDetailWant = finder.findRequiredViewAsType(source, R.id.detail_want, "field 'mDetailWant'", Button.class);
    // Each of the three clickable views is found once, cast for its field and given a listener,
    // since each id is both a field and an onViewClicked target.
    view = finder.findRequiredView(source, R.id.detail_collect, "field 'mControllerByCollect' and method 'onViewClicked'");
    target.mControllerByCollect = finder.castView(view, R.id.detail_collect, "field 'mControllerByCollect'", TextView.class);
    view2131690656 = view;
    // DebouncingOnClickListener ignores a second tap that comes in quick succession, so a fast
    // double tap sends one praise or collect request.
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
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() runs, so the fields below are cleared through this local
    // reference whatever the base class does with its own.
    T target = this.target;

    super.unbind();

    target.scroller = null;
    target.mRvImgs = null;
    target.mTitle = null;
    target.mContent = null;
    target.mRvComment = null;
    target.mDiscussLabel = null;
    target.mDiscussFooter = null;
    target.mDetailWant = null;
    target.mControllerByCollect = null;
    target.mControllerByPraise = null;
    target.mControllerByComment = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops their hold on the target, so the views no longer keep the
    // activity reachable after unbinding.
    view2131690656.setOnClickListener(null);
    view2131690656 = null;
    view2131690657.setOnClickListener(null);
    view2131690657 = null;
    view2131690639.setOnClickListener(null);
    view2131690639 = null;
  }
}

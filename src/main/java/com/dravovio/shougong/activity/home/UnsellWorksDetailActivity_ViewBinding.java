/*
 * Binds the detail screen's views into fields of the target activity and sends taps on seven of
 * them to the activity's one onViewClicked handler. The constructor lets the base binding run
 * first, then looks up each required view in source by id and casts it to the field's type. Each
 * clickable view is also kept in a private field of this class so that unbind can detach its
 * listener. unbind reverses the work: it nulls all sixteen bound fields on the target, then
 * removes each stored listener and drops the view. The constructor must complete before unbind,
 * and unbind must run only once.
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

public class UnsellWorksDetailActivity_ViewBinding<T extends UnsellWorksDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These seven fields each hold one clickable view found in the constructor, kept only so unbind
   * can remove its listener; they are null again after unbind.
   */
  private View view2131689892;

  private View view2131690686;

  private View view2131690688;

  private View view2131690687;

  private View view2131690656;

  private View view2131690657;

  private View view2131690639;

  /**
   * findRequiredViewAsType and findRequiredView throw when a view is absent from source, and the
   * quoted description only feeds that error message, so a layout without one of these ids fails
   * here rather than later.
   */
  public UnsellWorksDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mItemTitle = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
    target.mItemTime = finder.findRequiredViewAsType(source, R.id.item_time, "field 'mItemTime'", TextView.class);
    target.mItemDesc = finder.findRequiredViewAsType(source, R.id.item_desc, "field 'mItemDesc'", TextView.class);
    target.mItemPictures = finder.findRequiredViewAsType(source, R.id.item_pictures, "field 'mItemPictures'", RecyclerView.class);
    target.mDiscussLabel = finder.findRequiredViewAsType(source, R.id.discuss_label, "field 'mDiscussLabel'", WidgetLabel.class);
    target.mComment = finder.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", RecyclerView.class);
    target.mDiscussFooter = finder.findRequiredViewAsType(source, R.id.discuss_footer, "field 'mDiscussFooter'", DiscussFooter.class);
    // For clickable views the lookup is split: findRequiredView returns the plain View, castView
    // narrows it for the field, and the same View object is stored and given the listener.
    View view = finder.findRequiredView(source, R.id.detail_want, "field 'mDetailWant' and method 'onViewClicked'");
    target.mDetailWant = finder.castView(view, R.id.detail_want, "field 'mDetailWant'", Button.class);
    view2131689892 = view;
    // ButterKnife's debouncing listener ignores further taps on any debounced view until its reset
    // has run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward the tapped view to the same onViewClicked, so the activity
        // has to tell them apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_user_head, "field 'mDetailUserHead' and method 'onViewClicked'");
    target.mDetailUserHead = finder.castView(view, R.id.detail_user_head, "field 'mDetailUserHead'", CircleImageView.class);
    view2131690686 = view;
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
    // mDetailUserSign gets no listener, so taps on it never reach onViewClicked.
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
    // Here the id and the field name differ (detail_collect binds mControllerByCollect); the
    // description string names the field so a lookup error points at it.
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
    // The refresh layout is bound as the concrete SmartRefreshLayout type and has no click
    // handling.
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.basic_scroll_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so the fields below can still be
    // cleared through it, whatever the base class does with its own reference.
    T target = (T) this.target;
    super.unbind();

    // Nulling the fields stops the activity from holding the views after unbinding, and any later
    // use of them fails with a NullPointerException.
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

    // Each listener is removed before its reference is dropped; these calls assume the constructor
    // stored every view, so a second unbind would fail on the nulled fields.
    view2131689892.setOnClickListener(null);
    view2131689892 = null;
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

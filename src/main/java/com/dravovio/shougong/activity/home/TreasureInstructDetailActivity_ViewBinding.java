/*
 * Binds the treasure instruct detail screen's views onto the activity's fields and sends clicks on
 * six of them to the activity's one onViewClicked handler, using ButterKnife's Finder. The
 * constructor first lets the base binding run, then looks up each required view by id, casts it to
 * its field type and stores it on the target. Clickable views are also kept in this binding's own
 * fields. unbind() runs the base unbind, clears every target field, then detaches the six
 * listeners, so the activity stops holding views after teardown.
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

public class TreasureInstructDetailActivity_ViewBinding<T extends TreasureInstructDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These six fields hold only the views that receive a click listener, so unbind() can detach
   * each listener later; views without a listener are not kept here.
   */
  private View mDetailUserHeadView;

  private View mDetailUserNameView;

  private View mDetailFollowView;

  private View mControllerByCollectView;

  private View mControllerByPraiseView;

  private View mControllerByCommentView;

  /**
   * Every lookup is required, so a layout missing any of these ids makes binding fail here, with
   * the quoted field description in the error, instead of leaving a null field.
   */
  public TreasureInstructDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mItemTitle = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
    target.mItemTime = finder.findRequiredViewAsType(source, R.id.item_time, "field 'mItemTime'", TextView.class);
    target.mItemDesc = finder.findRequiredViewAsType(source, R.id.item_desc, "field 'mItemDesc'", TextView.class);
    target.mItemPictures = finder.findRequiredViewAsType(source, R.id.item_pictures, "field 'mItemPictures'", RecyclerView.class);
    target.mDiscussLabel = finder.findRequiredViewAsType(source, R.id.discuss_label, "field 'mDiscussLabel'", WidgetLabel.class);
    target.mComment = finder.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", RecyclerView.class);
    target.mDiscussFooter = finder.findRequiredViewAsType(source, R.id.discuss_footer, "field 'mDiscussFooter'", DiscussFooter.class);
    target.mDetailWant = finder.findRequiredViewAsType(source, R.id.detail_want, "field 'mDetailWant'", Button.class);
    View view;
    // The view is found as a plain View and cast separately because the same object is needed both
    // in the typed target field and for the listener kept below.
    view = finder.findRequiredView(source, R.id.detail_user_head, "field 'mDetailUserHead' and method 'onViewClicked'");
    target.mDetailUserHead = finder.castView(view, R.id.detail_user_head, "field 'mDetailUserHead'", CircleImageView.class);
    mDetailUserHeadView = view;
    // All six listeners call the same onViewClicked and pass the clicked view, so the handler must
    // tell them apart by view id; the debouncing listener drops a second tap that arrives before
    // the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_user_name, "field 'mDetailUserName' and method 'onViewClicked'");
    target.mDetailUserName = finder.castView(view, R.id.detail_user_name, "field 'mDetailUserName'", TextView.class);
    mDetailUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sign text has no listener, so it goes straight to its typed field and keeps no local
    // reference.
    target.mDetailUserSign = finder.findRequiredViewAsType(source, R.id.detail_user_sign, "field 'mDetailUserSign'", TextView.class);
    view = finder.findRequiredView(source, R.id.detail_follow, "field 'mDetailFollow' and method 'onViewClicked'");
    target.mDetailFollow = finder.castView(view, R.id.detail_follow, "field 'mDetailFollow'", TextView.class);
    mDetailFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_collect, "field 'mControllerByCollect' and method 'onViewClicked'");
    target.mControllerByCollect = finder.castView(view, R.id.detail_collect, "field 'mControllerByCollect'", TextView.class);
    mControllerByCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_like, "field 'mControllerByPraise' and method 'onViewClicked'");
    target.mControllerByPraise = finder.castView(view, R.id.detail_like, "field 'mControllerByPraise'", TextView.class);
    mControllerByPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_discuss, "field 'mControllerByComment' and method 'onViewClicked'");
    target.mControllerByComment = finder.castView(view, R.id.detail_discuss, "field 'mControllerByComment'", TextView.class);
    mControllerByCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is bound last and has no listener.
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy of the target is taken before the base unbind runs, and all clearing below goes
    // through this copy.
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

    // Listeners are removed before the references are dropped. unbind() must run at most once,
    // because a second call would call setOnClickListener on these already nulled fields.
    mDetailUserHeadView.setOnClickListener(null);
    mDetailUserHeadView = null;
    mDetailUserNameView.setOnClickListener(null);
    mDetailUserNameView = null;
    mDetailFollowView.setOnClickListener(null);
    mDetailFollowView = null;
    mControllerByCollectView.setOnClickListener(null);
    mControllerByCollectView = null;
    mControllerByPraiseView.setOnClickListener(null);
    mControllerByPraiseView = null;
    mControllerByCommentView.setOnClickListener(null);
    mControllerByCommentView = null;
  }
}

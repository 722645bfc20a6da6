/*
 * Binds the take-pictures detail screen's layout views onto the activity's fields and routes taps
 * on seven of them to one click handler. The constructor looks up each view by id through the
 * Finder, casts it to the field's type and assigns it to the target activity. Each clickable view
 * is also kept in a private field of this binding. unbind reverses that work: it clears the
 * activity's fields, removes the listeners and drops the binding's own references.
 */
package com.dravovio.shougong.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.DiscussFooter;
import com.dravovio.shougong.widget.WidgetLabel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bound to TakePicturesDetailActivity or a subclass, so this binding can fill that activity's
 * fields while the base binding handles the fields declared in BaseActivity.
 */
public class TakePicturesDetailActivity_ViewBinding<T extends TakePicturesDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these seven fields keeps a clickable view after construction, so unbind can detach its
   * listener even once the activity's matching field has been set to null.
   */
  private View detailWantView;

  private View detailUserHeadView;

  private View detailUserNameView;

  private View detailFollowView;

  private View collectView;

  private View praiseView;

  private View commentView;

  /**
   * The base bindings are applied first by super, then each view is resolved in the order below.
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field.
   */
  public TakePicturesDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // The quoted text only labels the field in the error raised when the id is absent or the view
    // is of the wrong class.
    target.mItemTitle = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
    target.mItemTime = finder.findRequiredViewAsType(source, R.id.item_time, "field 'mItemTime'", TextView.class);
    target.mItemDesc = finder.findRequiredViewAsType(source, R.id.item_desc, "field 'mItemDesc'", TextView.class);
    target.mItemPictures = finder.findRequiredViewAsType(source, R.id.item_pictures, "field 'mItemPictures'", RecyclerView.class);
    target.mDiscussLabel = finder.findRequiredViewAsType(source, R.id.discuss_label, "field 'mDiscussLabel'", WidgetLabel.class);
    target.mComment = finder.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", RecyclerView.class);
    target.mDiscussFooter = finder.findRequiredViewAsType(source, R.id.discuss_footer, "field 'mDiscussFooter'", DiscussFooter.class);
    // One lookup serves both the field and the click binding, so the same view object is cast,
    // stored and given a listener.
    View view = finder.findRequiredView(source, R.id.detail_want, "field 'mDetailWant' and method 'onViewClicked'");
    target.mDetailWant = finder.castView(view, R.id.detail_want, "field 'mDetailWant'", Button.class);
    detailWantView = view;
    // The debouncing listener drops a second tap that arrives before the first has been released
    // on the main thread. Every clickable view forwards to the single onViewClicked, which has to
    // tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_user_head, "field 'mDetailUserHead' and method 'onViewClicked'");
    target.mDetailUserHead = finder.castView(view, R.id.detail_user_head, "field 'mDetailUserHead'", CircleImageView.class);
    detailUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_user_name, "field 'mDetailUserName' and method 'onViewClicked'");
    target.mDetailUserName = finder.castView(view, R.id.detail_user_name, "field 'mDetailUserName'", TextView.class);
    detailUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user signature is bound as a field only and gets no click listener.
    target.mDetailUserSign = finder.findRequiredViewAsType(source, R.id.detail_user_sign, "field 'mDetailUserSign'", TextView.class);
    view = finder.findRequiredView(source, R.id.detail_follow, "field 'mDetailFollow' and method 'onViewClicked'");
    target.mDetailFollow = finder.castView(view, R.id.detail_follow, "field 'mDetailFollow'", TextView.class);
    detailFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and the field name differ here (detail_collect feeds mControllerByCollect), and the
    // same holds for detail_like and detail_discuss below.
    view = finder.findRequiredView(source, R.id.detail_collect, "field 'mControllerByCollect' and method 'onViewClicked'");
    target.mControllerByCollect = finder.castView(view, R.id.detail_collect, "field 'mControllerByCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_like, "field 'mControllerByPraise' and method 'onViewClicked'");
    target.mControllerByPraise = finder.castView(view, R.id.detail_like, "field 'mControllerByPraise'", TextView.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_discuss, "field 'mControllerByComment' and method 'onViewClicked'");
    target.mControllerByComment = finder.castView(view, R.id.detail_discuss, "field 'mControllerByComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // praiseEffect and the refresh layout are plain fields with no click handling, and they are
    // the last views bound.
    target.praiseEffect = finder.findRequiredViewAsType(source, R.id.praise_effect, "field 'praiseEffect'", ImageView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind() runs, so the fields below are cleared
    // on the same activity even if the base unbind drops its own reference.
    T target = this.target;
    super.unbind();

    // Nulling every bound field lets the activity's views be collected, and any later use of a
    // field after unbind shows up as a null rather than a stale view.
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
    target.praiseEffect = null;
    target.mRefreshLayout = null;

    // Removing each listener before dropping the reference stops a view that outlives the activity
    // from calling onViewClicked on it. Calling unbind a second time would hit these already-null
    // fields.
    detailWantView.setOnClickListener(null);
    detailWantView = null;
    detailUserHeadView.setOnClickListener(null);
    detailUserHeadView = null;
    detailUserNameView.setOnClickListener(null);
    detailUserNameView = null;
    detailFollowView.setOnClickListener(null);
    detailFollowView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}

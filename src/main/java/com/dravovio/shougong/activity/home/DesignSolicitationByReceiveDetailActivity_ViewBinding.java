/*
 * Binds the views of a detail screen from a layout source into fields of the target activity, and
 * sends clicks on six of them to the activity's one onViewClicked handler. The constructor finds
 * each required view by resource id and casts it to its field's type. For each clickable view it
 * also keeps the View in a field of its own, so that unbind can detach the listener later. unbind
 * undoes the constructor's work: it runs the base unbind, nulls every field it set and removes
 * each stored click listener.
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

public class DesignSolicitationByReceiveDetailActivity_ViewBinding<T extends DesignSolicitationByReceiveDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These six fields hold the clickable views, so that unbind can remove their listeners. They are
   * set only in the constructor and cleared in unbind.
   */
  private View view2131690686;
  private View view2131690688;
  private View view2131690687;
  private View view2131690656;
  private View view2131690657;
  private View view2131690639;

  public DesignSolicitationByReceiveDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base binding binds its own views first. The fields below are bound only after that.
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
    // The description string names both the field and the click method. It goes into the error
    // that is raised when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.detail_user_head, "field 'mDetailUserHead' and method 'onViewClicked'");
    target.mDetailUserHead = finder.castView(view, R.id.detail_user_head, "field 'mDetailUserHead'", CircleImageView.class);
    view2131690686 = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // dispatched, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All six listeners call the same target method and pass the clicked view, so
        // onViewClicked has to tell the sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_user_name, "field 'mDetailUserName' and method 'onViewClicked'");
    target.mDetailUserName = finder.castView(view, R.id.detail_user_name, "field 'mDetailUserName'", TextView.class);
    view2131690688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDetailUserSign = finder.findRequiredViewAsType(source, R.id.detail_user_sign, "field 'mDetailUserSign'", TextView.class);
    view = finder.findRequiredView(source, R.id.detail_follow, "field 'mDetailFollow' and method 'onViewClicked'");
    target.mDetailFollow = finder.castView(view, R.id.detail_follow, "field 'mDetailFollow'", TextView.class);
    view2131690687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_collect, "field 'mControllerByCollect' and method 'onViewClicked'");
    target.mControllerByCollect = finder.castView(view, R.id.detail_collect, "field 'mControllerByCollect'", TextView.class);
    view2131690656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_like, "field 'mControllerByPraise' and method 'onViewClicked'");
    target.mControllerByPraise = finder.castView(view, R.id.detail_like, "field 'mControllerByPraise'", TextView.class);
    view2131690657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_comment, "field 'mControllerByComment' and method 'onViewClicked'");
    target.mControllerByComment = finder.castView(view, R.id.detail_comment, "field 'mControllerByComment'", TextView.class);
    view2131690639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Assumes the constructor finished. Each stored view is dereferenced below to clear its
   * listener.
   */
  @Override public void unbind() {
    T target = this.target;
    // The base fields are released first, then this class's fields.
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

    // Removing the listener breaks the reference the view held to the target through the anonymous
    // listener.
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

/*
 * Looks up the material detail fragment's views from a source through a Finder, stores them in the
 * fragment's fields, and routes six clickable views to the fragment's single onClick(View)
 * handler. unbind later undoes all of this. The superclass binding runs first in both directions,
 * so its views are bound before these and released before these fields are nulled. Each view with
 * a click listener is also kept in a private field here, because unbind must still reach it after
 * the fragment's fields are cleared, and one of them has no fragment field at all.
 */
package com.dravovio.shougong.fragment.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.fragment.base.AbstractDetailOverviewFragment_ViewBinding;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.DiscussFooter;
import com.dravovio.shougong.widget.WidgetLabel;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Generic over T so a subclass of the fragment can reuse these bindings; the superclass holds
 * target, and unbind reads it back.
 */
public class MaterialDetailFragment_ViewBinding<T extends MaterialDetailFragment> extends AbstractDetailOverviewFragment_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the listener; the same object is also stored in
   * target.mUserHead.
   */
  private View userHeadView;

  private View userNameView;

  private View likeView;

  private View commentView;

  private View followView;

  private View wantView;

  /**
   * Every lookup except mDetailParent is required, so if the layout lacks any of these ids,
   * construction fails through the Finder instead of leaving a null field. The quoted strings name
   * the field or method for that failure message.
   */
  public MaterialDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mBanner = finder.findRequiredViewAsType(source, R.id.detail_roll_pager_view, "field 'mBanner'", Banner.class);
    View view;
    // Found first as a plain View so one instance can be cast into the field, cached for unbind
    // and given the listener. The name, like, comment and follow views repeat this pattern.
    view = finder.findRequiredView(source, R.id.detail_user_head, "field 'mUserHead' and method 'onClick'");
    target.mUserHead = finder.castView(view, R.id.detail_user_head, "field 'mUserHead'", CircleImageView.class);
    userHeadView = view;
    // Debounced so a quick double tap does not run onClick twice. Every bound view calls the same
    // target.onClick, so that method must tell them apart by the View it receives, for example by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_user_name, "field 'mUserName' and method 'onClick'");
    target.mUserName = finder.castView(view, R.id.detail_user_name, "field 'mUserName'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailUserSign = finder.findRequiredViewAsType(source, R.id.detail_user_sign, "field 'detailUserSign'", TextView.class);
    target.mCollect = finder.findRequiredViewAsType(source, R.id.detail_collect, "field 'mCollect'", TextView.class);
    view = finder.findRequiredView(source, R.id.detail_like, "field 'mLike' and method 'onClick'");
    target.mLike = finder.castView(view, R.id.detail_like, "field 'mLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_comment, "field 'mComment' and method 'onClick'");
    target.mComment = finder.castView(view, R.id.detail_comment, "field 'mComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_follow, "field 'mFollow' and method 'onClick'");
    target.mFollow = finder.castView(view, R.id.detail_follow, "field 'mFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDetailInfo = finder.findRequiredViewAsType(source, R.id.detail_info, "field 'mDetailInfo'", LinearLayout.class);
    target.mProductionName = finder.findRequiredViewAsType(source, R.id.detail_name, "field 'mProductionName'", TextView.class);
    target.mProductionContent = finder.findRequiredViewAsType(source, R.id.detail_content, "field 'mProductionContent'", TextView.class);
    target.mRvComment = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRvComment'", RecyclerView.class);
    target.mDiscussFooter = finder.findRequiredViewAsType(source, R.id.discuss_footer, "field 'mDiscussFooter'", DiscussFooter.class);
    target.praiseEffect = finder.findRequiredViewAsType(source, R.id.praise_effect, "field 'praiseEffect'", ImageView.class);
    target.mDiscussLabel = finder.findRequiredViewAsType(source, R.id.discuss_label, "field 'mDiscussLabel'", WidgetLabel.class);
    // Optional lookup, so this field is null when the layout has no detail_parent, and the
    // fragment must check it before use.
    target.mDetailParent = finder.findOptionalViewAsType(source, R.id.detail_parent, "field 'mDetailParent'", LinearLayout.class);
    target.mDetailLabel = finder.findRequiredViewAsType(source, R.id.detail_label, "field 'mDetailLabel'", WidgetLabel.class);
    target.mCourseLabel = finder.findRequiredViewAsType(source, R.id.course_label, "field 'mCourseLabel'", WidgetLabel.class);
    target.mSendExplain = finder.findRequiredViewAsType(source, R.id.send_explain, "field 'mSendExplain'", TextView.class);
    // Bound as a plain View with no cast, so any view type may sit at divide_explain.
    target.mDivideExplain = finder.findRequiredView(source, R.id.divide_explain, "field 'mDivideExplain'");
    target.mExplainParent = finder.findRequiredViewAsType(source, R.id.explain_parent, "field 'mExplainParent'", LinearLayout.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingWarnning = finder.findRequiredViewAsType(source, R.id.loading_warnning, "field 'mLoadingWarnning'", WidgetLoadingWarnning.class);
    // Only a listener is bound here; the fragment has no field for detail_want, so wantView is the
    // only reference to it.
    view = finder.findRequiredView(source, R.id.detail_want, "method 'onClick'");
    wantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Fragment fields are cleared first so the fragment no longer holds views. The listeners on the
   * six cached views are then detached, which also drops the anonymous listeners' hold on target.
   * A second call would hit the already-nulled cached views, so this runs once per binding.
   */
  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.mBanner = null;
    target.mUserHead = null;
    target.mUserName = null;
    target.detailUserSign = null;
    target.mCollect = null;
    target.mLike = null;
    target.mComment = null;
    target.mFollow = null;
    target.mDetailInfo = null;
    target.mProductionName = null;
    target.mProductionContent = null;
    target.mRvComment = null;
    target.mDiscussFooter = null;
    target.praiseEffect = null;
    target.mDiscussLabel = null;
    target.mDetailParent = null;
    target.mDetailLabel = null;
    target.mCourseLabel = null;
    target.mSendExplain = null;
    target.mDivideExplain = null;
    target.mExplainParent = null;
    target.mRefreshLayout = null;
    target.mLoadingWarnning = null;

    userHeadView.setOnClickListener(null);
    userHeadView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    followView.setOnClickListener(null);
    followView = null;
    wantView.setOnClickListener(null);
    wantView = null;
  }
}

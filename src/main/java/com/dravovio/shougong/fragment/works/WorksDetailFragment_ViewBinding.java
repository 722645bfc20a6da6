/*
 * Binds WorksDetailFragment's view fields from a layout source through Butter Knife's Finder and
 * routes clicks on seven views to the target's single onClick(View). The constructor first lets
 * the AbstractDetailOverviewFragment_ViewBinding superclass bind its own views, then looks up each
 * view by id and casts it to the field's declared type. Required lookups throw if the view is
 * missing, while mDetailParent may stay null. Each clickable view is also kept in a private field
 * so that unbind can detach its listener before it clears every bound field.
 */
package com.dravovio.shougong.fragment.works;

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

public class WorksDetailFragment_ViewBinding<T extends WorksDetailFragment> extends AbstractDetailOverviewFragment_ViewBinding<T> {
  /**
   * These fields hold the views that got a click listener. They exist only so unbind can remove
   * those listeners: each is set once in the constructor and nulled in unbind.
   */
  private View view2131690686;

  private View view2131690688;

  private View view2131690656;

  private View view2131690639;

  private View view2131690657;

  private View view2131690687;

  private View view2131689892;

  /**
   * target is final because the anonymous listeners capture it; source is the object Finder
   * searches for each id.
   */
  public WorksDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Banner has no click binding, so it is found and cast in one call; if the view is missing or
    // of another type, the quoted description names the field in the error.
    target.mBanner = finder.findRequiredViewAsType(source, R.id.detail_roll_pager_view, "field 'mBanner'", Banner.class);
    View view;
    // The head view is both a field and a click target. It is found once as a plain View, cast for
    // the field, stored for unbind and given a listener; the other clickable views follow the same
    // four steps.
    view = finder.findRequiredView(source, R.id.detail_user_head, "field 'mUserHead' and method 'onClick'");
    target.mUserHead = finder.castView(view, R.id.detail_user_head, "field 'mUserHead'", CircleImageView.class);
    view2131690686 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before its reset is posted, so
    // a quick double tap reaches onClick once; p0 is the clicked view, which lets onClick tell the
    // seven views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_user_name, "field 'mUserName' and method 'onClick'");
    target.mUserName = finder.castView(view, R.id.detail_user_name, "field 'mUserName'", TextView.class);
    view2131690688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field is display-only, with no listener, so no view field keeps a reference to it for
    // unbind.
    target.detailUserSign = finder.findRequiredViewAsType(source, R.id.detail_user_sign, "field 'detailUserSign'", TextView.class);
    view = finder.findRequiredView(source, R.id.detail_collect, "field 'mCollect' and method 'onClick'");
    target.mCollect = finder.castView(view, R.id.detail_collect, "field 'mCollect'", TextView.class);
    view2131690656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_like, "field 'mLike' and method 'onClick'");
    target.mLike = finder.castView(view, R.id.detail_like, "field 'mLike'", TextView.class);
    view2131690657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_comment, "field 'mComment' and method 'onClick'");
    target.mComment = finder.castView(view, R.id.detail_comment, "field 'mComment'", TextView.class);
    view2131690639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_follow, "field 'mFollow' and method 'onClick'");
    target.mFollow = finder.castView(view, R.id.detail_follow, "field 'mFollow'", TextView.class);
    view2131690687 = view;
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
    // findOptionalViewAsType returns null instead of throwing when detail_parent is absent from
    // the layout, so code that uses mDetailParent must allow for null.
    target.mDetailParent = finder.findOptionalViewAsType(source, R.id.detail_parent, "field 'mDetailParent'", LinearLayout.class);
    target.mDetailLabel = finder.findRequiredViewAsType(source, R.id.detail_label, "field 'mDetailLabel'", WidgetLabel.class);
    target.mCourseLabel = finder.findRequiredViewAsType(source, R.id.course_label, "field 'mCourseLabel'", WidgetLabel.class);
    target.mSendExplain = finder.findRequiredViewAsType(source, R.id.send_explain, "field 'mSendExplain'", TextView.class);
    // Without a type argument, findRequiredView leaves mDivideExplain as a plain View, so no cast
    // is needed.
    target.mDivideExplain = finder.findRequiredView(source, R.id.divide_explain, "field 'mDivideExplain'");
    target.mExplainParent = finder.findRequiredViewAsType(source, R.id.explain_parent, "field 'mExplainParent'", LinearLayout.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingWarnning = finder.findRequiredViewAsType(source, R.id.loading_warnning, "field 'mLoadingWarnning'", WidgetLoadingWarnning.class);
    // detail_want is bound only for its click and has no target field; view2131689892 is the only
    // reference kept to it, and unbind uses it.
    view = finder.findRequiredView(source, R.id.detail_want, "method 'onClick'");
    view2131689892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for the clearing below, whatever super.unbind()
    // does to this.target; the superclass releases its own bindings first.
    T target = this.target;
    super.unbind();

    // Nulling each field leaves the fragment holding no views after unbinding; mDetailParent is
    // cleared even when the optional lookup found nothing.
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

    // Each listener is removed before its view reference is dropped, so the listeners, which
    // capture target, no longer link the views to the fragment. unbind should run once per
    // binding, because a second call would hit these already-nulled fields and throw.
    view2131690686.setOnClickListener(null);
    view2131690686 = null;
    view2131690688.setOnClickListener(null);
    view2131690688 = null;
    view2131690656.setOnClickListener(null);
    view2131690656 = null;
    view2131690657.setOnClickListener(null);
    view2131690657 = null;
    view2131690639.setOnClickListener(null);
    view2131690639 = null;
    view2131690687.setOnClickListener(null);
    view2131690687 = null;
    view2131689892.setOnClickListener(null);
    view2131689892 = null;
  }
}

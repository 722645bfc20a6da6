/*
 * Connects ProfileActivity's fields to the views in its layout and routes three clickable views to
 * its onViewClicked method. The constructor looks up each view by resource id and casts it to the
 * field's type. ButterKnife's findRequiredView fails with a message naming the field or method in
 * the description string if an id is not found. unbind reverses the work: it nulls every activity
 * field and detaches the three listeners, so the activity must not touch these views after unbind.
 */
package com.dravovio.shougong.activity.me;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.header.viewpager.widget.HeaderScrollerViewPager;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.OverlayImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener. The activity reaches this view through
   * mProfilePrivateLetter.
   */
  private View profilePrivateLetterView;

  /**
   * Holds the follow-row container so unbind can remove its listener. The activity gets no field
   * for it.
   */
  private View meMyFollowParentView;

  private View meMyFansParentView;

  /**
   * The base binding runs first and binds the views shared by all activities. Then each required
   * view is assigned straight into the target's package-visible fields.
   */
  public ProfileActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.scrollContainer = finder.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", HeaderScrollerViewPager.class);
    target.mPersonCover = finder.findRequiredViewAsType(source, R.id.person_cover, "field 'mPersonCover'", OverlayImageView.class);
    target.mHead = finder.findRequiredViewAsType(source, R.id.profile_head, "field 'mHead'", CircleImageView.class);
    target.profileVip = finder.findRequiredViewAsType(source, R.id.profile_vip, "field 'profileVip'", CircleImageView.class);
    target.mName = finder.findRequiredViewAsType(source, R.id.profile_name, "field 'mName'", TextView.class);
    target.mDesc = finder.findRequiredViewAsType(source, R.id.profile_desc, "field 'mDesc'", TextView.class);
    target.mMyFollow = finder.findRequiredViewAsType(source, R.id.me_my_follow, "field 'mMyFollow'", TextView.class);
    target.mMyFans = finder.findRequiredViewAsType(source, R.id.me_my_fans, "field 'mMyFans'", TextView.class);
    target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mPersonInfoBase = finder.findRequiredViewAsType(source, R.id.person_info_base, "field 'mPersonInfoBase'", LinearLayout.class);
    // A single lookup serves both the TextView field and the click binding. That is why the
    // description string names both the field and the method.
    View view = finder.findRequiredView(source, R.id.profile_private_letter, "field 'mProfilePrivateLetter' and method 'onViewClicked'");
    target.mProfilePrivateLetter = finder.castView(view, R.id.profile_private_letter, "field 'mProfilePrivateLetter'", TextView.class);
    profilePrivateLetterView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled. All three views call the same onViewClicked, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click is bound here, with no field, so the view is kept in meMyFollowParentView for
    // later cleanup.
    view = finder.findRequiredView(source, R.id.me_my_follow_parent, "method 'onViewClicked'");
    meMyFollowParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_my_fans_parent, "method 'onViewClicked'");
    meMyFansParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so the nulling below uses that copy
    // and not the field after the base class has run.
    T target = this.target;
    super.unbind();

    target.mRefreshLayout = null;
    target.scrollContainer = null;
    target.mPersonCover = null;
    target.mHead = null;
    target.profileVip = null;
    target.mName = null;
    target.mDesc = null;
    target.mMyFollow = null;
    target.mMyFans = null;
    target.tabs = null;
    target.viewPager = null;
    target.mPersonInfoBase = null;
    target.mProfilePrivateLetter = null;

    // Listeners are cleared before the references are dropped, so the retained views no longer
    // call back into the activity.
    profilePrivateLetterView.setOnClickListener(null);
    profilePrivateLetterView = null;
    meMyFollowParentView.setOnClickListener(null);
    meMyFollowParentView = null;
    meMyFansParentView.setOnClickListener(null);
    meMyFansParentView = null;
  }
}

/*
 * Binds views of a MeFragment's layout into its fields and wires its clickable views to the
 * fragment's onClick, then undoes both in unbind. The constructor runs the base binding first,
 * looks up each view by id in source, stores most of them in the target and keeps each clickable
 * view in a private field of its own. unbind clears the target's fields, then detaches every
 * listener and drops the kept views, so the constructor must have finished before unbind runs.
 */
package com.dravovio.shougong.fragment.me;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.OverlayImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.aldenex.lib.widget.ObservableScrollView;

public class MeFragment_ViewBinding<T extends MeFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Each of these eight fields keeps one view that received a click listener, only so unbind can
   * set that listener back to null.
   */
  private View view2131492990;

  private View view2131492992;

  private View view2131492997;

  private View view2131493000;

  private View view2131492999;

  private View view2131492996;

  private View view2131493006;

  private View view2131493002;

  public MeFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the layout or the view has another type, so a layout change that drops one of these ids
    // fails at bind time rather than on first use.
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.scroller = finder.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", ObservableScrollView.class);
    // One local is reused for every clickable view: the view is found once, cast for its field
    // where it has one, kept and given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.me_head, "field 'mMeHead' and method 'onClick'");
    target.mMeHead = finder.castView(view, R.id.me_head, "field 'mMeHead'", CircleImageView.class);
    view2131492990 = view;
    // DebouncingOnClickListener drops a further click that comes before the main thread re-enables
    // it, so a quick double tap reaches onClick once; every listener here hands the tapped view to
    // the same target.onClick, which must tell the views apart by itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMeVip = finder.findRequiredViewAsType(source, R.id.me_vip, "field 'mMeVip'", CircleImageView.class);
    view = finder.findRequiredView(source, R.id.me_name, "field 'mName' and method 'onClick'");
    target.mName = finder.castView(view, R.id.me_name, "field 'mName'", TextView.class);
    view2131492992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIntroduce = finder.findRequiredViewAsType(source, R.id.me_introduce, "field 'mIntroduce'", TextView.class);
    target.mFollowTv = finder.findRequiredViewAsType(source, R.id.me_my_follow, "field 'mFollowTv'", TextView.class);
    target.mFansTv = finder.findRequiredViewAsType(source, R.id.me_my_fans, "field 'mFansTv'", TextView.class);
    target.meMenu = finder.findRequiredViewAsType(source, R.id.me_menu, "field 'meMenu'", GridView.class);
    view = finder.findRequiredView(source, R.id.person_controller, "field 'mPersonController' and method 'onClick'");
    target.mPersonController = finder.castView(view, R.id.person_controller, "field 'mPersonController'", TextView.class);
    view2131492997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoginParent = finder.findRequiredViewAsType(source, R.id.login_parent, "field 'mLoginParent'", LinearLayout.class);
    target.mPersonInfoBase = finder.findRequiredViewAsType(source, R.id.person_info_base, "field 'mPersonInfoBase'", LinearLayout.class);
    target.mPersonCover = finder.findRequiredViewAsType(source, R.id.person_cover, "field 'mPersonCover'", OverlayImageView.class);
    // The next five views only forward clicks; the fragment has no field for them, so the
    // description names the method alone and no castView is needed.
    view = finder.findRequiredView(source, R.id.me_my_follow_parent, "method 'onClick'");
    view2131493000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_my_fans_parent, "method 'onClick'");
    view2131492999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_feedback, "method 'onClick'");
    view2131492996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_apply_enter, "method 'onClick'");
    view2131493006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_setting, "method 'onClick'");
    view2131493002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the clearing below does not depend
    // on this.target afterwards.
    T target = this.target;

    super.unbind();

    // After this the fragment holds no references to these views and must not use them.
    target.mRefreshLayout = null;
    target.scroller = null;
    target.mMeHead = null;
    target.mMeVip = null;
    target.mName = null;
    target.mIntroduce = null;
    target.mFollowTv = null;
    target.mFansTv = null;
    target.meMenu = null;
    target.mPersonController = null;
    target.mLoginParent = null;
    target.mPersonInfoBase = null;
    target.mPersonCover = null;

    // Each listener is removed before its field is nulled, since the view is needed for that call;
    // a second unbind on the same binding would therefore dereference null here.
    view2131492990.setOnClickListener(null);
    view2131492990 = null;
    view2131492992.setOnClickListener(null);
    view2131492992 = null;
    view2131492997.setOnClickListener(null);
    view2131492997 = null;
    view2131493000.setOnClickListener(null);
    view2131493000 = null;
    view2131492999.setOnClickListener(null);
    view2131492999 = null;
    view2131492996.setOnClickListener(null);
    view2131492996 = null;
    view2131493006.setOnClickListener(null);
    view2131493006 = null;
    view2131493002.setOnClickListener(null);
    view2131493002 = null;
  }
}

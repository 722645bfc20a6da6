/*
 * Looks up the home screen's views through a Finder, stores them in HomeFragment's fields and
 * attaches debounced click handlers, then reverses all of it in unbind. The constructor lets
 * BaseFragment_ViewBinding bind first, then fills six target fields and wires five views:
 * push_stick calls onViewClicked and the four category views call onClick. The five view fields
 * keep each clicked view so unbind can detach its listener. unbind dereferences and then nulls
 * those fields, so it must follow the constructor and run only once.
 */
package com.dravovio.shougong.fragment.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Holds the push_stick view for unbind; the next four fields do the same for the category views.
   */
  private View view2131690197;

  private View view2131690151;

  private View view2131690152;

  private View view2131690153;

  private View view2131690154;

  /**
   * Each lookup uses a findRequired method, so a missing id or wrong view type fails here, with
   * the quoted field or method name in the error, instead of leaving a null field.
   */
  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroller, "field 'mScrollView'", NestedScrollView.class);
    target.mRecyclerViewParent = finder.findRequiredViewAsType(source, R.id.recyclerview_parent, "field 'mRecyclerViewParent'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    // push_stick is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and kept uncast for the listener.
    view = finder.findRequiredView(source, R.id.push_stick, "field 'pushStick' and method 'onViewClicked'");
    target.pushStick = finder.castView(view, R.id.push_stick, "field 'pushStick'", ImageView.class);
    view2131690197 = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = finder.findRequiredViewAsType(source, R.id.home_roll_pager_view, "field 'banner'", Banner.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The four category views have no HomeFragment fields; all of them call onClick, which gets
    // the tapped view as its argument.
    view = finder.findRequiredView(source, R.id.home_certified_talent, "method 'onClick'");
    view2131690151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_course_list, "method 'onClick'");
    view2131690152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_creative_products, "method 'onClick'");
    view2131690153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_virtual_pictures, "method 'onClick'");
    view2131690154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind so the resets below do not depend on what the base
    // unbind does with this.target.
    T target = this.target;
    super.unbind();

    target.mScrollView = null;
    target.mRecyclerViewParent = null;
    target.mRefreshLayout = null;
    target.pushStick = null;
    target.banner = null;
    target.mRecyclerView = null;

    // Each listener captures target, so removing it stops the view from keeping the fragment
    // reachable.
    view2131690197.setOnClickListener(null);
    view2131690197 = null;
    view2131690151.setOnClickListener(null);
    view2131690151 = null;
    view2131690152.setOnClickListener(null);
    view2131690152 = null;
    view2131690153.setOnClickListener(null);
    view2131690153 = null;
    view2131690154.setOnClickListener(null);
    view2131690154 = null;
  }
}

/*
 * Binds MainActivity's view fields to views found in the source through the Finder, and gives two
 * views click listeners that both call target.onViewClicked. The constructor runs the parent
 * binding first and then looks up each required view. The two clickable views are kept in fields,
 * so unbind can detach their listeners after clearing the target's fields.
 */
package com.dravovio.shougong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.widget.ScrollViewPager;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.GridViewOnMeasure;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the publish view so that unbind can remove the listener set on it; it is assigned in the
   * constructor and cleared in unbind.
   */
  private View view2131689890;

  /**
   * Holds the overlay view, which gets a click listener but no target field, so this reference is
   * the only way unbind can reach it to detach the listener.
   */
  private View view2131689889;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.fixMain = finder.findRequiredViewAsType(source, R.id.fix_main, "field 'fixMain'", RelativeLayout.class);
    target.menu = finder.findRequiredViewAsType(source, R.id.menu, "field 'menu'", CommonTabLayout.class);
    target.pageContainer = finder.findRequiredViewAsType(source, R.id.page_container, "field 'pageContainer'", ScrollViewPager.class);
    // Fetched once without a type so the same instance can be cast into target.publish and also
    // receive the click listener.
    View view = finder.findRequiredView(source, R.id.publish, "field 'publish' and method 'onViewClicked'");
    target.publish = finder.castView(view, R.id.publish, "field 'publish'", ImageView.class);
    view2131689890 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs; publish and
    // overlay share target.onViewClicked, which receives the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.popupWindowParent = finder.findRequiredViewAsType(source, R.id.popup_window_parent, "field 'popupWindowParent'", RelativeLayout.class);
    target.publishMenu = finder.findRequiredViewAsType(source, R.id.publish_menu, "field 'publishMenu'", LinearLayout.class);
    target.mExpressYourFeelings = finder.findRequiredViewAsType(source, R.id.express_your_feelings, "field 'mExpressYourFeelings'", GridViewOnMeasure.class);
    target.mWalkMarket = finder.findRequiredViewAsType(source, R.id.walk_market, "field 'mWalkMarket'", GridViewOnMeasure.class);
    view = finder.findRequiredView(source, R.id.overlay, "method 'onViewClicked'");
    view2131689889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind so that the fields below can still be cleared on the target
    // afterwards.
    T target = this.target;
    super.unbind();

    target.fixMain = null;
    target.menu = null;
    target.pageContainer = null;
    target.publish = null;
    target.popupWindowParent = null;
    target.publishMenu = null;
    target.mExpressYourFeelings = null;
    target.mWalkMarket = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // activity.
    view2131689890.setOnClickListener(null);
    view2131689890 = null;
    view2131689889.setOnClickListener(null);
    view2131689889 = null;
  }
}

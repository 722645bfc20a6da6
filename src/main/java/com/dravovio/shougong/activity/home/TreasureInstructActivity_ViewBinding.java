/*
 * Looks up TreasureInstructActivity's tab strip and pager through ButterKnife, stores them in the
 * activity's fields, and nulls them again when unbound.
 */
package com.dravovio.shougong.activity.home;

import android.support.v4.view.ViewPager;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class TreasureInstructActivity_ViewBinding<T extends TreasureInstructActivity> extends BaseActivity_ViewBinding<T> {
  public TreasureInstructActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Both lookups are required, so if the layout lacks tab_layout or view_pager the finder throws
    // and names the field.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields can still be cleared if the base
    // drops its reference.
    T target = this.target;
    super.unbind();

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

/*
 * Fills PopularityActivity's pager and tab-layout fields after the base binding runs, and nulls
 * both in unbind(). Each lookup throws if its id is missing or the view has another type.
 */
package com.dravovio.shougong.activity.home;

import android.support.v4.view.ViewPager;

import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class PopularityActivity_ViewBinding<T extends PopularityActivity> extends BaseActivity_ViewBinding<T> {
  public PopularityActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    // Kept before super.unbind() so the fields below can still be cleared through it.
    T target = this.target;

    super.unbind();

    target.viewPager = null;
    target.tabLayout = null;
  }
}

/*
 * Looks up the tab layout and the ViewPager by id and stores them on the fragment, failing if
 * either is missing or of the wrong type; unbind nulls both fields after the base class has
 * unbound.
 */
package com.dravovio.shougong.fragment.community;

import android.support.v4.view.ViewPager;

import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;

public class CommunityFragment_ViewBinding<T extends CommunityFragment> extends BaseFragment_ViewBinding<T> {
  public CommunityFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.community_tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.community_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

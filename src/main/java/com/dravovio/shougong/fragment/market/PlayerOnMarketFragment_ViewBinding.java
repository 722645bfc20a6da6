/*
 * Looks up the tab layout and view pager by id in the fragment's view after the base binding runs,
 * and sets both fields back to null on unbind.
 */
package com.dravovio.shougong.fragment.market;

import android.support.v4.view.ViewPager;

import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;

public class PlayerOnMarketFragment_ViewBinding<T extends PlayerOnMarketFragment> extends BaseFragment_ViewBinding<T> {
  public PlayerOnMarketFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails with an error naming the field if the id is absent or belongs
    // to a view of another type.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.player_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.player_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mTabLayout = null;
    target.mViewpager = null;
  }
}

/*
 * Assigns MessageActivity's tab layout and view pager by id after the base binding runs, and nulls
 * both in unbind. A missing id or wrong view type makes findRequiredViewAsType fail.
 */
package com.dravovio.shougong.activity.me;

import android.support.v4.view.ViewPager;

import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class MessageActivity_ViewBinding<T extends MessageActivity> extends BaseActivity_ViewBinding<T> {
  public MessageActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mTabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Kept locally so the fields can still be cleared after the base unbind.
    T target = this.target;

    super.unbind();

    target.mTabs = null;
    target.mViewPager = null;
  }
}

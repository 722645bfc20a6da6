/*
 * Binds SearchResultActivity's tab layout, pager and search box on top of the base activity
 * bindings, and routes clicks on the search box, the left title-bar view and the search parent
 * view to the one onViewClicked handler. The constructor finds each view in source and stores it;
 * unbind reverses this, nulling the activity's fields and detaching the three listeners.
 */
package com.dravovio.shougong.activity.search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.androidkun.xtablayout.XTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener; the activity's own searchContent field holds the
   * same view.
   */
  private View searchContentView;

  private View titlebarLeftView;

  private View searchParentView;

  public SearchResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Required lookup: a missing view throws, with this description in the message. The same view
    // is then cast to EditText for the field.
    view = finder.findRequiredView(source, R.id.search_content, "field 'searchContent' and method 'onViewClicked'");
    target.searchContent = finder.castView(view, R.id.search_content, "field 'searchContent'", EditText.class);
    searchContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, which is what tells the three clicks apart, since they all call
        // the same method.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_left, "method 'onViewClicked'");
    titlebarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_parent, "method 'onViewClicked'");
    searchParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken into a local before super.unbind(), so the fields below are cleared on the same
    // activity whatever the base does with this.target.
    T target = this.target;
    super.unbind();

    target.mTabLayout = null;
    target.mViewPager = null;
    target.searchContent = null;

    searchContentView.setOnClickListener(null);
    searchContentView = null;
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
    searchParentView.setOnClickListener(null);
    searchParentView = null;
  }
}

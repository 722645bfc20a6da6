/*
 * Fills the three ButterKnife fields of an OrderDetailTopStateView with views found in the source,
 * and clears them again on unbind.
 */
package com.dravovio.shougong.widget;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

// Generated code from Butter Knife. Do not modify!
public class OrderDetailTopStateView_ViewBinding<T extends OrderDetailTopStateView> implements Unbinder {
  protected T target;

  public OrderDetailTopStateView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and type-checked, so binding fails on a layout that lacks one of
    // these ids or holds another view type there.
    target.mStateViewContainer = finder.findRequiredViewAsType(source, R.id.state_view_container, "field 'mStateViewContainer'", LinearLayout.class);
    target.mProgressbar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStateViewContainer = null;
    target.mProgressbar = null;
    target.mTitle = null;

    this.target = null;
  }
}

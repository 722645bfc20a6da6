/*
 * Binds ActivitiesActivity's container FrameLayout after the parent binding runs, and sets it back
 * to null in unbind.
 */
package com.dravovio.shougong.activity.community;

import android.widget.FrameLayout;

import butterknife.internal.Finder;

import com.dravovio.shougong.base.BaseActivity_ViewBinding;

import io.rong.imkit.R;

public class ActivitiesActivity_ViewBinding<T extends ActivitiesActivity> extends BaseActivity_ViewBinding<T> {
  public ActivitiesActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mContainer = finder.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind so that the field can still be cleared.
    T target = this.target;
    super.unbind();

    target.mContainer = null;
  }
}

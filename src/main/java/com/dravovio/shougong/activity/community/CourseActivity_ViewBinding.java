/*
 * Binds the single container view of CourseActivity by the container id of the imported R class
 * and sets the field back to null in unbind; it adds no listeners.
 */
package com.dravovio.shougong.activity.community;

import android.widget.FrameLayout;

import butterknife.internal.Finder;

import com.dravovio.shougong.base.BaseActivity_ViewBinding;

import io.rong.imkit.R;

public class CourseActivity_ViewBinding<T extends CourseActivity> extends BaseActivity_ViewBinding<T> {
  public CourseActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mContainer = finder.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mContainer = null;
  }
}

/*
 * Binds WorksDetailActivity's detailContainer field to the FrameLayout with id detail_container,
 * after the base bindings, and clears that field again on unbind.
 */
package com.dravovio.shougong.activity.works;

import android.widget.FrameLayout;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class WorksDetailActivity_ViewBinding<T extends WorksDetailActivity> extends BaseActivity_ViewBinding<T> {
  public WorksDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.detailContainer = finder.findRequiredViewAsType(source, R.id.detail_container, "field 'detailContainer'", FrameLayout.class);
  }

  @Override public void unbind() {
    // The target is read into a local before super.unbind(), so clearing detailContainer does not
    // depend on this.target afterwards.
    T target = this.target;

    super.unbind();

    target.detailContainer = null;
  }
}

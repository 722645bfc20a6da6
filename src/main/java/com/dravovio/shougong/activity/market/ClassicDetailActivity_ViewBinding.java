/*
 * Finds the detail container by id and assigns it to the activity's field, failing with the quoted
 * description if it is missing. unbind runs the base unbind, then clears that field.
 */
package com.dravovio.shougong.activity.market;

import android.widget.FrameLayout;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class ClassicDetailActivity_ViewBinding<T extends ClassicDetailActivity> extends BaseActivity_ViewBinding<T> {
  public ClassicDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.detailContainer = finder.findRequiredViewAsType(source, R.id.detail_container, "field 'detailContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind, so the field can still be cleared afterwards.
    T target = this.target;

    super.unbind();
    target.detailContainer = null;
  }
}

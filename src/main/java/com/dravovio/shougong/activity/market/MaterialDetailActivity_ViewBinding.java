/*
 * Stores the required detail container on the activity after the base binding has bound its own
 * views. unbind lets the base clean up first and then clears the container field.
 */
package com.dravovio.shougong.activity.market;

import android.widget.FrameLayout;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class MaterialDetailActivity_ViewBinding<T extends MaterialDetailActivity> extends BaseActivity_ViewBinding<T> {
  public MaterialDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Fails if the layout has no FrameLayout with this id.
    target.detailContainer = finder.findRequiredViewAsType(source, R.id.detail_container, "field 'detailContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.detailContainer = null;
  }
}

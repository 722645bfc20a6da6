/*
 * Binds the required base_layout and recyclerview after the base binding, failing with the quoted
 * field name if either is absent or of the wrong type. unbind runs the base unbind, then clears
 * both fields.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;

public class ProfileWorksFragment_ViewBinding<T extends ProfileWorksFragment> extends BaseFragment_ViewBinding<T> {
  public ProfileWorksFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.baseLayout = finder.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind, so the fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.baseLayout = null;
    target.recyclerview = null;
  }
}

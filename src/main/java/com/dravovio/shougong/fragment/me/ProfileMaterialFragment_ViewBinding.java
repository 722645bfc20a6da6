/*
 * Fills the baseLayout and mRecyclerView fields of a ProfileMaterialFragment from the source view
 * and clears them on unbind.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;

public class ProfileMaterialFragment_ViewBinding<T extends ProfileMaterialFragment> extends BaseFragment_ViewBinding<T> {
  public ProfileMaterialFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Throws at bind time if either id is missing from the layout or has the wrong view type.
    target.baseLayout = finder.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Held in a local before super.unbind() so the fields can be cleared even if the parent
    // binding drops this.target.
    T target = this.target;

    super.unbind();

    target.baseLayout = null;
    target.mRecyclerView = null;
  }
}

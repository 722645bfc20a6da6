/*
 * Binds the recyclerview field of a ProfileAuditionFragment from the source view and clears it
 * again on unbind.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;

public class ProfileAuditionFragment_ViewBinding<T extends ProfileAuditionFragment> extends BaseFragment_ViewBinding<T> {
  public ProfileAuditionFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Throws if the source has no view with this id or if that view is not a RecyclerView.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind(), so the field can still be cleared if the parent
    // binding drops this.target.
    T target = this.target;

    super.unbind();

    target.recyclerview = null;
  }
}

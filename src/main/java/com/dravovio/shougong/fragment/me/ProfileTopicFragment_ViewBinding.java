/*
 * Binds the required recyclerview after the base binding, failing with the field name if it is
 * missing or of the wrong type. unbind clears it after the base unbind.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;

public class ProfileTopicFragment_ViewBinding<T extends ProfileTopicFragment> extends BaseFragment_ViewBinding<T> {
  public ProfileTopicFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.recyclerview = null;
  }
}

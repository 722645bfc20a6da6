/*
 * Finds the required recyclerview in source and stores it on the holder. unbind nulls it and drops
 * the target, after which any further unbind throws IllegalStateException.
 */
package com.dravovio.shougong.adapter.holder;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class TalentViewHolder_ViewBinding<T extends TalentViewHolder> implements Unbinder {
  protected T target;

  public TalentViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;

    this.target = null;
  }
}

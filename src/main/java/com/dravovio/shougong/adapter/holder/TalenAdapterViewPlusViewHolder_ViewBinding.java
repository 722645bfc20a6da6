/*
 * Finds the required more layout in source and stores it on the holder. unbind clears that field
 * and the target, so a second unbind throws IllegalStateException.
 */
package com.dravovio.shougong.adapter.holder;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class TalenAdapterViewPlusViewHolder_ViewBinding<T extends TalenAdapterViewPlusViewHolder> implements Unbinder {
  protected T target;

  public TalenAdapterViewPlusViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.more = finder.findRequiredViewAsType(source, R.id.more, "field 'more'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.more = null;

    this.target = null;
  }
}

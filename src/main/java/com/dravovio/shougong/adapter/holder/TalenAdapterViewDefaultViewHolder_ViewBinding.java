/*
 * Fills and clears the two views of TalenAdapterViewDefaultViewHolder: the constructor looks each
 * one up by id in the source and assigns it to the holder, and unbind nulls both fields again.
 */
package com.dravovio.shougong.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class TalenAdapterViewDefaultViewHolder_ViewBinding<T extends TalenAdapterViewDefaultViewHolder> implements Unbinder {
  protected T target;

  public TalenAdapterViewDefaultViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHead = finder.findRequiredViewAsType(source, R.id.item_talent_pic, "field 'ivHead'", ImageView.class);
    target.item = finder.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.item = null;

    // Clearing target is what makes a repeated unbind throw.
    this.target = null;
  }
}

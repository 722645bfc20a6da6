/*
 * Looks up the special-topic title, picture and nested list in the source on construction, keeps
 * the holder, and nulls those fields in unbind.
 */
package com.dravovio.shougong.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.widget.WidgetLabel;

public class SpecialLeadingViewHolder_ViewBinding<T extends SpecialLeadingViewHolder> implements Unbinder {
  protected T target;

  public SpecialLeadingViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mHomeSpecialTitle = finder.findRequiredViewAsType(source, R.id.home_special_title, "field 'mHomeSpecialTitle'", WidgetLabel.class);
    target.mHomeSpecialPic = finder.findRequiredViewAsType(source, R.id.home_special_pic, "field 'mHomeSpecialPic'", ImageView.class);
    // The nested list is checked as the support RecyclerView; a different class under that id
    // fails the whole bind with an exception naming the field.
    target.mHomeSpecialProductionList = finder.findRequiredViewAsType(source, R.id.home_special_production_list, "field 'mHomeSpecialProductionList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeSpecialTitle = null;
    target.mHomeSpecialPic = null;
    target.mHomeSpecialProductionList = null;

    // After this, a further unbind call finds no holder and throws.
    this.target = null;
  }
}

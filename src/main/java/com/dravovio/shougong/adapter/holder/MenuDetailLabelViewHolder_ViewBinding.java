/*
 * Fills the eight label header fields from the source in the constructor and nulls them in unbind.
 * Five fields are plain Views found without a type check. The three texts are checked as TextView.
 */
package com.dravovio.shougong.adapter.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class MenuDetailLabelViewHolder_ViewBinding<T extends MenuDetailLabelViewHolder> implements Unbinder {
  protected T target;

  public MenuDetailLabelViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView throws if an id is absent from the source, so each of these ids must exist
    // in the row layout. A failure leaves the fields looked up before it assigned.
    target.mDividerChildTop = finder.findRequiredView(source, R.id.divider_child_top, "field 'mDividerChildTop'");
    target.mDividerChildCenter = finder.findRequiredView(source, R.id.divider_child_center, "field 'mDividerChildCenter'");
    target.mDividerChildBottom = finder.findRequiredView(source, R.id.divider_child_bottom, "field 'mDividerChildBottom'");
    target.mLayoutTypeHeadLabel = finder.findRequiredView(source, R.id.layout_type_head_label, "field 'mLayoutTypeHeadLabel'");
    // The type check makes a layout that puts another view class under this id fail at once,
    // during binding, rather than through a later cast.
    target.mLayoutTypeHead = finder.findRequiredViewAsType(source, R.id.layout_type_head, "field 'mLayoutTypeHead'", TextView.class);
    target.mLayoutTypeHeadNum = finder.findRequiredViewAsType(source, R.id.layout_type_head_num, "field 'mLayoutTypeHeadNum'", TextView.class);
    target.mLabelMore = finder.findRequiredViewAsType(source, R.id.label_more, "field 'mLabelMore'", TextView.class);
    target.mDivideBottomOperator = finder.findRequiredView(source, R.id.divide_bottom_operator, "field 'mDivideBottomOperator'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDividerChildTop = null;
    target.mDividerChildCenter = null;
    target.mDividerChildBottom = null;
    target.mLayoutTypeHeadLabel = null;
    target.mLayoutTypeHead = null;
    target.mLayoutTypeHeadNum = null;
    target.mLabelMore = null;
    target.mDivideBottomOperator = null;

    // Clearing the holder reference after the fields lets a second unbind be detected and
    // rejected.
    this.target = null;
  }
}

/*
 * Assigns WidgetLabel's nine view fields by id from the source when constructed, and unbind nulls
 * all nine and drops the target. Because the target is cleared last, a second unbind finds null
 * and throws IllegalStateException.
 */
package com.dravovio.shougong.widget;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class WidgetLabel_ViewBinding<T extends WidgetLabel> implements Unbinder {
  protected T target;

  public WidgetLabel_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Typed lookups throw if the id is missing or the view has a different class; the quoted field
    // name appears in that message.
    target.mLayoutTypeHead = finder.findRequiredViewAsType(source, R.id.layout_type_head, "field 'mLayoutTypeHead'", TextView.class);
    target.mLayoutTypeHeadNum = finder.findRequiredViewAsType(source, R.id.layout_type_head_num, "field 'mLayoutTypeHeadNum'", TextView.class);
    target.mLayoutDetailLabel = finder.findRequiredViewAsType(source, R.id.layout_detail_label, "field 'mLayoutDetailLabel'", LinearLayout.class);
    target.mLayoutLabel = finder.findRequiredViewAsType(source, R.id.layout_label, "field 'mLayoutLabel'", LinearLayout.class);
    // The four dividers are fetched untyped, as plain Views, so any view class at these ids is
    // accepted; only a missing id throws.
    target.mDividerTop = finder.findRequiredView(source, R.id.divider_child_top, "field 'mDividerTop'");
    target.mDividerSpace = finder.findRequiredView(source, R.id.divider_child_center, "field 'mDividerSpace'");
    target.mDivideOperator = finder.findRequiredView(source, R.id.divider_child_bottom, "field 'mDivideOperator'");
    target.mDivideBottomoperator = finder.findRequiredView(source, R.id.divide_bottom_operator, "field 'mDivideBottomoperator'");
    target.mLabelMore = finder.findRequiredViewAsType(source, R.id.label_more, "field 'mLabelMore'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the null check and the clearing use the same value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutTypeHead = null;
    target.mLayoutTypeHeadNum = null;
    target.mLayoutDetailLabel = null;
    target.mLayoutLabel = null;
    target.mDividerTop = null;
    target.mDividerSpace = null;
    target.mDivideOperator = null;
    target.mDivideBottomoperator = null;
    target.mLabelMore = null;
    this.target = null;
  }
}

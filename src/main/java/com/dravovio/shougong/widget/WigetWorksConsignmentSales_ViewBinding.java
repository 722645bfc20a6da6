/*
 * Assigns the row's title, price, count and checkbox fields by id from the source, and throws if
 * any view is missing or has another type. unbind sets those fields and the target to null, and a
 * second call throws IllegalStateException. After unbind, the row's getters return their defaults
 * because they check for null.
 */
package com.dravovio.shougong.widget;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class WigetWorksConsignmentSales_ViewBinding<T extends WigetWorksConsignmentSales> implements Unbinder {
  protected T target;

  public WigetWorksConsignmentSales_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mCategoryTitle = finder.findRequiredViewAsType(source, R.id.category_title, "field 'mCategoryTitle'", TextView.class);
    target.mCategoryPrice = finder.findRequiredViewAsType(source, R.id.category_price, "field 'mCategoryPrice'", EditText.class);
    target.mCategoryCount = finder.findRequiredViewAsType(source, R.id.category_count, "field 'mCategoryCount'", EditText.class);
    target.mCategorySelector = finder.findRequiredViewAsType(source, R.id.category_selector, "field 'mCategorySelector'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCategoryTitle = null;
    target.mCategoryPrice = null;
    target.mCategoryCount = null;
    target.mCategorySelector = null;

    this.target = null;
  }
}

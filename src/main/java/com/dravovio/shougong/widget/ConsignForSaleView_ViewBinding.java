/*
 * Finds each child of the consignment row in the source and assigns it to the matching field of
 * the view, typed as the field expects. The view has no click bindings, so unbind only clears
 * those fields. A required child that is missing from the layout makes binding fail.
 */
package com.dravovio.shougong.widget;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class ConsignForSaleView_ViewBinding<T extends ConsignForSaleView> implements Unbinder {
  protected T target;

  public ConsignForSaleView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.saleIcon = finder.findRequiredViewAsType(source, R.id.item_sale_icon, "field 'saleIcon'", ImageView.class);
    target.mWorks = finder.findRequiredViewAsType(source, R.id.widget_sale_works, "field 'mWorks'", TextView.class);
    target.mWorksPrice = finder.findRequiredViewAsType(source, R.id.widget_sale_price, "field 'mWorksPrice'", EditText.class);
    target.mWorksNum = finder.findRequiredViewAsType(source, R.id.widget_sale_num, "field 'mWorksNum'", EditText.class);
    target.mLlNumContainer = finder.findRequiredViewAsType(source, R.id.sale_nums, "field 'mLlNumContainer'", LinearLayout.class);
    target.mChecked = finder.findRequiredViewAsType(source, R.id.widget_sale_checked, "field 'mChecked'", CheckBox.class);
    // The two dividers are plain View fields, so they are found without a type cast.
    target.mbottomDivide = finder.findRequiredView(source, R.id.widget_buttom_divide, "field 'mbottomDivide'");
    target.mDivideView = finder.findRequiredViewAsType(source, R.id.divide_view, "field 'mDivideView'", LinearLayout.class);
    target.mDivideCenter = finder.findRequiredView(source, R.id.divide_center, "field 'mDivideCenter'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.saleIcon = null;
    target.mWorks = null;
    target.mWorksPrice = null;
    target.mWorksNum = null;
    target.mLlNumContainer = null;
    target.mChecked = null;
    target.mbottomDivide = null;
    target.mDivideView = null;
    target.mDivideCenter = null;

    this.target = null;
  }
}

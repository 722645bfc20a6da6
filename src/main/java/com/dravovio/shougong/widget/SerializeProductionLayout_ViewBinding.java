/*
 * Binds SerializeProductionLayout's four sort and filter controls and its parent LinearLayout, and
 * sends clicks on all four controls to one onViewClicked handler that receives the clicked view.
 * Sort and sale must be RadioButtons, and price and filter must be CenterTextViews. A wrong type
 * or a missing id throws during construction. unbind clears the five fields, detaches the four
 * listeners and nulls target.
 */
package com.dravovio.shougong.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class SerializeProductionLayout_ViewBinding<T extends SerializeProductionLayout> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener; the three view fields below serve the same purpose.
   */
  private View productionControllSortView;

  private View productionControllSaleView;

  private View productionControllPriceView;

  private View productionControllFilterView;

  public SerializeProductionLayout_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Looks the view up once; castView then types it for the field, while the untyped reference
    // receives the listener.
    view = finder.findRequiredView(source, R.id.production_controll_sort, "field 'mProductionControllSort' and method 'onViewClicked'");
    target.mProductionControllSort = finder.castView(view, R.id.production_controll_sort, "field 'mProductionControllSort'", RadioButton.class);
    productionControllSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.production_controll_sale, "field 'mProductionControllSale' and method 'onViewClicked'");
    target.mProductionControllSale = finder.castView(view, R.id.production_controll_sale, "field 'mProductionControllSale'", RadioButton.class);
    productionControllSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.production_controll_price, "field 'mProductionControllPrice' and method 'onViewClicked'");
    // Checked against CenterTextView, so the layout must use that class for this id or binding
    // throws.
    target.mProductionControllPrice = finder.castView(view, R.id.production_controll_price, "field 'mProductionControllPrice'", CenterTextView.class);
    productionControllPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.production_controll_filter, "field 'mProductionControllFilter' and method 'onViewClicked'");
    target.mProductionControllFilter = finder.castView(view, R.id.production_controll_filter, "field 'mProductionControllFilter'", CenterTextView.class);
    productionControllFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The parent is bound last, as a field only, with no click listener.
    target.mProductionControllParent = finder.findRequiredViewAsType(source, R.id.production_controll_parent, "field 'mProductionControllParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so unbind can run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProductionControllSort = null;
    target.mProductionControllSale = null;
    target.mProductionControllPrice = null;
    target.mProductionControllFilter = null;
    target.mProductionControllParent = null;

    // Listeners are removed so these views no longer call into the layout after it is released.
    productionControllSortView.setOnClickListener(null);
    productionControllSortView = null;
    productionControllSaleView.setOnClickListener(null);
    productionControllSaleView = null;
    productionControllPriceView.setOnClickListener(null);
    productionControllPriceView = null;
    productionControllFilterView.setOnClickListener(null);
    productionControllFilterView = null;

    this.target = null;
  }
}

/*
 * Looks up the purchase dialog's views in the source, assigns them to the dialog's fields, and
 * routes clicks on the dismiss, add-to-cart and buy views to the dialog's onClick. Views carrying
 * click handlers are also kept in this object so that unbind can remove those handlers, and unbind
 * clears every field it set. Any required view that is missing from the layout makes binding fail
 * in findRequiredView.
 */
package com.dravovio.shougong.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.flexbox.FlexboxLayout;
import com.dravovio.shougong.R;

public class BuyDialog_ViewBinding<T extends BuyDialog> implements Unbinder {
  protected T target;

  /**
   * Each view that receives a click handler is kept here so that unbind can detach its listener.
   */
  private View view2131690113;

  private View view2131690119;

  private View view2131690120;

  public BuyDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The dismiss view serves both as a field and as a click target, so it is found once and used
    // for both.
    view = finder.findRequiredView(source, R.id.dialog_dismiss, "field 'mDialogDismiss' and method 'onClick'");
    target.mDialogDismiss = finder.castView(view, R.id.dialog_dismiss, "field 'mDialogDismiss'", ImageView.class);
    view2131690113 = view;
    // Butter Knife's debouncing listener filters out rapid repeat clicks before it forwards the
    // view to the dialog's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGoodPic = finder.findRequiredViewAsType(source, R.id.dialog_good_pic, "field 'mGoodPic'", ImageView.class);
    target.mGoodPrice = finder.findRequiredViewAsType(source, R.id.dialog_good_price, "field 'mGoodPrice'", TextView.class);
    target.mGoodStock = finder.findRequiredViewAsType(source, R.id.dialog_good_stock, "field 'mGoodStock'", TextView.class);
    target.mSalesnum = finder.findRequiredViewAsType(source, R.id.dialog_good_salesnum, "field 'mSalesnum'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.dialog_good_classify, "field 'mRecyclerView'", RecyclerView.class);
    target.mDialogGoodClassifyBox = finder.findRequiredViewAsType(source, R.id.dialog_good_classify_box, "field 'mDialogGoodClassifyBox'", FlexboxLayout.class);
    target.mGoodNum = finder.findRequiredViewAsType(source, R.id.dialog_good_num, "field 'mGoodNum'", EditText.class);
    target.mDialogGoodReduce = finder.findRequiredViewAsType(source, R.id.dialog_good_reduce, "field 'mDialogGoodReduce'", TextView.class);
    target.mDialogGoodAdd = finder.findRequiredViewAsType(source, R.id.dialog_good_add, "field 'mDialogGoodAdd'", TextView.class);
    // The add-to-cart and buy views have no matching field; they are looked up only to attach
    // click handlers.
    view = finder.findRequiredView(source, R.id.dialog_add_trolley, "method 'onClick'");
    view2131690119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_good_buy, "method 'onClick'");
    view2131690120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogDismiss = null;
    target.mGoodPic = null;
    target.mGoodPrice = null;
    target.mGoodStock = null;
    target.mSalesnum = null;
    target.mRecyclerView = null;
    target.mDialogGoodClassifyBox = null;
    target.mGoodNum = null;
    target.mDialogGoodReduce = null;
    target.mDialogGoodAdd = null;

    // Detaches the click handlers so the views no longer call back into the cleared dialog.
    view2131690113.setOnClickListener(null);
    view2131690113 = null;
    view2131690119.setOnClickListener(null);
    view2131690119 = null;
    view2131690120.setOnClickListener(null);
    view2131690120 = null;

    this.target = null;
  }
}

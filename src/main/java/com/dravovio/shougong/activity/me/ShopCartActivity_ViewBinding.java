/*
 * Binds ShopCartActivity's view fields and click handling on top of the base activity binding. The
 * constructor finds each required view by id and stores it in the target's field. For the three
 * views handled by onClick, it also keeps the view and attaches a debouncing listener that
 * forwards to target.onClick. unbind reverses all of this: it nulls every bound field, then
 * removes and forgets the three listeners.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class ShopCartActivity_ViewBinding<T extends ShopCartActivity> extends BaseActivity_ViewBinding<T> {
  private View shopcartSelectParentView;
  private View trolleySettleAccountsView;
  private View trolleyDeleteAccountsView;

  public ShopCartActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base bindings are set up before this class's own views.
    super(target, finder, source);

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.expandableListview = finder.findRequiredViewAsType(source, R.id.expandablelistview, "field 'expandableListview'", ExpandableListView.class);
    target.mTotalPrice = finder.findRequiredViewAsType(source, R.id.shop_cart_price, "field 'mTotalPrice'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.shopcart_select_parent, "field 'shopcartSelectParent' and method 'onClick'");
    target.shopcartSelectParent = finder.castView(view, R.id.shopcart_select_parent, "field 'shopcartSelectParent'", LinearLayout.class);
    // Kept so that unbind can detach this listener later.
    shopcartSelectParentView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive before the previous
    // click has been reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trolley_settle_accounts, "field 'trolleySettleAccounts' and method 'onClick'");
    target.trolleySettleAccounts = finder.castView(view, R.id.trolley_settle_accounts, "field 'trolleySettleAccounts'", TextView.class);
    trolleySettleAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trolley_delete_accounts, "field 'trolleyDeleteAccounts' and method 'onClick'");
    target.trolleyDeleteAccounts = finder.castView(view, R.id.trolley_delete_accounts, "field 'trolleyDeleteAccounts'", TextView.class);
    trolleyDeleteAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.summationPrice = finder.findRequiredViewAsType(source, R.id.summation_price, "field 'summationPrice'", RelativeLayout.class);
    target.selectParent = finder.findRequiredViewAsType(source, R.id.select_parent, "field 'selectParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before the base unbind runs, and the fields below are cleared through
    // this local reference.
    T target = this.target;

    super.unbind();


    target.expandableListview = null;
    target.mTotalPrice = null;
    target.shopcartSelectParent = null;
    target.trolleySettleAccounts = null;
    target.trolleyDeleteAccounts = null;
    target.summationPrice = null;
    target.selectParent = null;

    // Each listener is detached before its view reference is dropped, so the views no longer point
    // back to the target.
    shopcartSelectParentView.setOnClickListener(null);
    shopcartSelectParentView = null;
    trolleySettleAccountsView.setOnClickListener(null);
    trolleySettleAccountsView = null;
    trolleyDeleteAccountsView.setOnClickListener(null);
    trolleyDeleteAccountsView = null;
  }
}

/*
 * Finds DeliveryAddressActivity's list and scroll container, assigns them to its fields, and
 * routes clicks on the new-address button to its onClick. unbind clears those fields and the
 * listener.
 */
package com.dravovio.shougong.activity.me;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class DeliveryAddressActivity_ViewBinding<T extends DeliveryAddressActivity> extends BaseActivity_ViewBinding<T> {
  private View deliveryNewAddressView;

  public DeliveryAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails binding if the view is absent or has another type, so these
    // fields are never null after construction.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mHaveAddress = finder.findRequiredViewAsType(source, R.id.delivery_have_address, "field 'mHaveAddress'", NestedScrollView.class);
    View view;
    view = finder.findRequiredView(source, R.id.delivery_new_address, "method 'onClick'");
    deliveryNewAddressView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is held in a local variable so its fields can still be cleared after
    // super.unbind() runs.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mHaveAddress = null;

    // Removing the listener drops the view's reference back to the activity.
    deliveryNewAddressView.setOnClickListener(null);
    deliveryNewAddressView = null;
  }
}

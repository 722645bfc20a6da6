/*
 * Wires the order confirmation screen's views to its activity. The constructor looks up each
 * required view by id, casts it and stores it in a target field. Three views get a click listener
 * that forwards to the target's single onViewClicked(View). unbind nulls the target's fields and
 * detaches the listeners, using the clickable views kept in this object's own fields.
 */
package com.dravovio.shougong.activity.works;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Holds a clickable view so unbind can remove its listener; each of these fields is set once
     * in the constructor and cleared in unbind.
     */
    private View view2131690281;
    private View view2131690278;
    private View view2131689828;

    public ConfirmOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        View view;
        // A missing or wrongly typed view makes findRequiredView or castView fail with the quoted
        // description, so the layout must contain every id bound here.
        view = finder.findRequiredView(source, R.id.address_select, "field 'mAddressSelect' and method 'onViewClicked'");
        target.mAddressSelect = finder.castView(view, R.id.address_select, "field 'mAddressSelect'", LinearLayout.class);
        this.view2131690281 = view;
        // The debouncing listener drops clicks that arrive in quick succession. All three
        // listeners call the same onViewClicked, which receives the clicked view and has to tell
        // them apart by it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.orderSellerOrder = finder.findRequiredViewAsType(source, R.id.order_seller_order, "field 'orderSellerOrder'", RecyclerView.class);
        target.mTotalPrice = finder.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
        view = finder.findRequiredView(source, R.id.address_exist, "field 'mAddressExist' and method 'onViewClicked'");
        target.mAddressExist = finder.castView(view, R.id.address_exist, "field 'mAddressExist'", LinearLayout.class);
        this.view2131690278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAddressNone = finder.findRequiredViewAsType(source, R.id.address_none, "field 'mAddressNone'", LinearLayout.class);
        target.mAddrName = finder.findRequiredViewAsType(source, R.id.addr_name, "field 'mAddrName'", TextView.class);
        target.mAddrCall = finder.findRequiredViewAsType(source, R.id.addr_call, "field 'mAddrCall'", TextView.class);
        target.mAddrDetail = finder.findRequiredViewAsType(source, R.id.addr_detail, "field 'mAddrDetail'", TextView.class);
        // The confirm button is bound only for its click and gets no field on the target.
        view = finder.findRequiredView(source, R.id.works_confirm, "method 'onViewClicked'");
        this.view2131689828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind runs. The view fields are
        // dereferenced without a null check, so unbind relies on a constructor that completed.
        T target = this.target;
        super.unbind();
        target.mAddressSelect = null;
        target.orderSellerOrder = null;
        target.mTotalPrice = null;
        target.mAddressExist = null;
        target.mAddressNone = null;
        target.mAddrName = null;
        target.mAddrCall = null;
        target.mAddrDetail = null;
        view2131690281.setOnClickListener(null);
        view2131690281 = null;
        view2131690278.setOnClickListener(null);
        view2131690278 = null;
        view2131689828.setOnClickListener(null);
        view2131689828 = null;
    }
}

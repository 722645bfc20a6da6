/*
 * Binds the address editor's views to its target activity and wires three views to the target's
 * onViewClicked handler, passing the clicked view. The constructor looks up each view by id
 * through the finder. It stores the view in a target field or keeps it locally, and attaches
 * debouncing click listeners. Unbind undoes this: it clears the six target fields, detaches the
 * listeners and drops the kept views. Unbind must come after the constructor, since it
 * dereferences the kept views.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach its click listener; select_area and select_street are held the
   * same way and have no target field.
   */
  private View defaultSetView;

  private View selectAreaView;

  private View selectStreetView;

  public EditAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mAddrArea = finder.findRequiredViewAsType(source, R.id.addr_area, "field 'mAddrArea'", TextView.class);
    target.mAddrStreet = finder.findRequiredViewAsType(source, R.id.addr_street, "field 'mAddrStreet'", TextView.class);
    target.mAddrDetail = finder.findRequiredViewAsType(source, R.id.addr_detail, "field 'mAddrDetail'", EditText.class);
    // default_set is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and reused for the listener.
    View view = finder.findRequiredView(source, R.id.default_set, "field 'mDefaultSet' and method 'onViewClicked'");
    target.mDefaultSet = finder.castView(view, R.id.default_set, "field 'mDefaultSet'", TextView.class);
    defaultSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAddrName = finder.findRequiredViewAsType(source, R.id.addr_name, "field 'mAddrName'", EditText.class);
    target.mAddrCall = finder.findRequiredViewAsType(source, R.id.addr_call, "field 'mAddrCall'", EditText.class);
    view = finder.findRequiredView(source, R.id.select_area, "method 'onViewClicked'");
    selectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_street, "method 'onViewClicked'");
    selectStreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the base unbind runs, so the fields below can still be cleared
    // through it.
    T target = this.target;
    super.unbind();

    target.mAddrArea = null;
    target.mAddrStreet = null;
    target.mAddrDetail = null;
    target.mDefaultSet = null;
    target.mAddrName = null;
    target.mAddrCall = null;

    defaultSetView.setOnClickListener(null);
    defaultSetView = null;
    selectAreaView.setOnClickListener(null);
    selectAreaView = null;
    selectStreetView.setOnClickListener(null);
    selectStreetView = null;
  }
}

/*
 * Binds ConfirmDeliveryActivity's views and sends clicks on the logistic company and confirm
 * delivery views to onViewClicked. unbind clears the fields and removes both listeners.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class ConfirmDeliveryActivity_ViewBinding<T extends ConfirmDeliveryActivity>
    extends BaseActivity_ViewBinding<T> {
  private View logisticCompanyView;

  private View confirmDeliveryView;

  public ConfirmDeliveryActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // The company view is both a field and a click target. It is found once, cast to TextView for
    // the field, and kept for unbind.
    view = finder.findRequiredView(source, R.id.logistic_company, "field 'mLogisticCompany' and method 'onViewClicked'");
    target.mLogisticCompany = finder.castView(view, R.id.logistic_company, "field 'mLogisticCompany'", TextView.class);
    logisticCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mExpressNumber = finder.findRequiredViewAsType(source, R.id.express_number, "field 'mExpressNumber'", EditText.class);
    // mDivideOperator is a plain View, so it needs no cast.
    target.mDivideOperator = finder.findRequiredView(source, R.id.divide_operator, "field 'mDivideOperator'");
    view = finder.findRequiredView(source, R.id.confirm_delivery, "field 'mConfirmDelivery' and method 'onViewClicked'");
    target.mConfirmDelivery = finder.castView(view, R.id.confirm_delivery, "field 'mConfirmDelivery'", TextView.class);
    confirmDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mLogisticCompany = null;
    target.mExpressNumber = null;
    target.mDivideOperator = null;
    target.mConfirmDelivery = null;

    // Both click views drop their listeners, which hold the target, before their fields are
    // cleared.
    logisticCompanyView.setOnClickListener(null);
    logisticCompanyView = null;
    confirmDeliveryView.setOnClickListener(null);
    confirmDeliveryView = null;
  }
}

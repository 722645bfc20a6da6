/*
 * Binds PayMethodDialog's two payment-option text views and its pay button, and routes clicks on
 * all three to the single onViewClicked handler, which receives the clicked view. Each view is
 * stored twice, in the dialog's field and in a private field here, so unbind can still detach its
 * listener after the dialog's fields are nulled.
 */
package com.dravovio.shougong.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class PayMethodDialog_ViewBinding<T extends PayMethodDialog> implements Unbinder {
  protected T target;

  private View payAlipayView;

  private View payWechatView;

  private View payView;

  public PayMethodDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing from source.
    view = finder.findRequiredView(source, R.id.pay_alipay, "field 'mPayAlipay' and method 'onViewClicked'");
    target.mPayAlipay = finder.castView(view, R.id.pay_alipay, "field 'mPayAlipay'", TextView.class);
    payAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_wechat, "field 'mPayWechat' and method 'onViewClicked'");
    target.mPayWechat = finder.castView(view, R.id.pay_wechat, "field 'mPayWechat'", TextView.class);
    payWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onViewClicked'");
    // castView requires a Button here, unlike the two TextView options above.
    target.mPay = finder.castView(view, R.id.pay, "field 'mPay'", Button.class);
    payView = view;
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
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPayAlipay = null;
    target.mPayWechat = null;
    target.mPay = null;

    payAlipayView.setOnClickListener(null);
    payAlipayView = null;
    payWechatView.setOnClickListener(null);
    payWechatView = null;
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}

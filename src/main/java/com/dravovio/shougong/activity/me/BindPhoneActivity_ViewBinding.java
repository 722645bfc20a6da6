/*
 * Binds BindPhoneActivity's four inputs and two buttons by ID and sends taps on either button to
 * the same onViewClicked, which tells them apart by ID. Both button views are kept here so unbind
 * can detach their listeners after it nulls the activity's fields.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only for unbind; the activity's mSendCode field is set from the same view.
   */
  private View sendCodeView;

  private View bindView;

  public BindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mPhone = finder.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mCode = finder.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    target.mPassword = finder.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mPasswordConfirm = finder.findRequiredViewAsType(source, R.id.password_confirm, "field 'mPasswordConfirm'", EditText.class);
    // One lookup fills mSendCode and receives the click listener, so the view must exist and be a
    // TextView or binding fails here.
    View view = finder.findRequiredView(source, R.id.send_code, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = finder.castView(view, R.id.send_code, "field 'mSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local is reused for the bind button; sendCodeView already holds the first view.
    view = finder.findRequiredView(source, R.id.bind, "field 'mBind' and method 'onViewClicked'");
    target.mBind = finder.castView(view, R.id.bind, "field 'mBind'", TextView.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind so the fields below can still be cleared.
    T target = this.target;

    super.unbind();

    target.mPhone = null;
    target.mCode = null;
    target.mPassword = null;
    target.mPasswordConfirm = null;
    target.mSendCode = null;
    target.mBind = null;

    // Detaching both listeners stops the views holding the activity through the anonymous
    // listeners.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}

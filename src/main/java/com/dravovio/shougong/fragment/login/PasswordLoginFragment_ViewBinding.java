/*
 * Binds PasswordLoginFragment's login TextView, its phone and password inputs, and six click
 * targets that all call the fragment's onClick with the clicked view. Every lookup is required.
 * unbind undoes the three fields and the six listeners after the base unbind.
 */
package com.dravovio.shougong.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;

public class PasswordLoginFragment_ViewBinding<T extends PasswordLoginFragment> extends BaseFragment_ViewBinding<T> {
  private View loginView;

  /**
   * Kept only to detach the listener in unbind.
   */
  private View forgetPasswordView;

  private View fragmentLoginCodeView;

  private View loginForgotView;

  private View fragmentLoginWechatView;

  private View agreementTextView;

  public PasswordLoginFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // The login view is bound first here, before the inputs; the order only decides which missing
    // id is reported first.
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onClick'");
    target.mLogin = finder.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, so the clicked view passed in is what
        // distinguishes them.
        target.onClick(p0);
      }
    });
    // Field-only lookups: these inputs get no click listener.
    target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.fragment_login_phone, "field 'mPhoneEt'", EditText.class);
    // Here fragment_login_password is the password EditText, while in CodeLoginFragment's layout
    // the same id is a click target.
    target.mPasswordEt = finder.findRequiredViewAsType(source, R.id.fragment_login_password, "field 'mPasswordEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.forget_password, "method 'onClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // In the other direction, fragment_login_code is a click target here but the code EditText in
    // CodeLoginFragment's layout.
    view = finder.findRequiredView(source, R.id.fragment_login_code, "method 'onClick'");
    fragmentLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forgot, "method 'onClick'");
    loginForgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_login_wechat, "method 'onClick'");
    fragmentLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_text, "method 'onClick'");
    agreementTextView = view;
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
    super.unbind();

    target.mLogin = null;
    target.mPhoneEt = null;
    target.mPasswordEt = null;

    // Listeners are removed so the views no longer hold the fragment through them.
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    fragmentLoginCodeView.setOnClickListener(null);
    fragmentLoginCodeView = null;
    loginForgotView.setOnClickListener(null);
    loginForgotView = null;
    fragmentLoginWechatView.setOnClickListener(null);
    fragmentLoginWechatView = null;
    agreementTextView.setOnClickListener(null);
    agreementTextView = null;
  }
}

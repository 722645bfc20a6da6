/*
 * Binds CodeLoginFragment's phone and code inputs and its send-code and login TextViews, and sets
 * click handling on six views, all of which call the fragment's onClick with the clicked view.
 * Lookups run in construction order and each is required, so the first missing id stops the
 * binding. unbind clears the four fields and removes every listener, leaving the views without a
 * reference to the fragment.
 */
package com.dravovio.shougong.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;

public class CodeLoginFragment_ViewBinding<T extends CodeLoginFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Click views are held here only for unbind; the fields the fragment uses live on the fragment
   * itself.
   */
  private View fragmentSendCodeView;

  private View loginView;

  private View loginForgotView;

  private View fragmentLoginPasswordView;

  private View fragmentLoginWechatView;

  private View agreementTextView;

  public CodeLoginFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.fragment_login_phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = finder.findRequiredViewAsType(source, R.id.fragment_login_code, "field 'mCodeEt'", EditText.class);
    // Found once and used twice: cast to TextView for mSendTv, and given the click listener.
    view = finder.findRequiredView(source, R.id.fragment_send_code, "field 'mSendTv' and method 'onClick'");
    target.mSendTv = finder.castView(view, R.id.fragment_send_code, "field 'mSendTv'", TextView.class);
    fragmentSendCodeView = view;
    // ButterKnife's debouncing listener drops a click that lands right after another debounced
    // click, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onClick'");
    target.mLogin = finder.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginView = view;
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
    // In this layout fragment_login_password is only a click target, while PasswordLoginFragment's
    // layout uses the same id for its password EditText.
    view = finder.findRequiredView(source, R.id.fragment_login_password, "method 'onClick'");
    fragmentLoginPasswordView = view;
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
    // Base bindings are released first; target was read beforehand, so these fields are still
    // reachable.
    super.unbind();

    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mSendTv = null;
    target.mLogin = null;

    fragmentSendCodeView.setOnClickListener(null);
    fragmentSendCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    loginForgotView.setOnClickListener(null);
    loginForgotView = null;
    fragmentLoginPasswordView.setOnClickListener(null);
    fragmentLoginPasswordView = null;
    fragmentLoginWechatView.setOnClickListener(null);
    fragmentLoginWechatView = null;
    agreementTextView.setOnClickListener(null);
    agreementTextView = null;
  }
}

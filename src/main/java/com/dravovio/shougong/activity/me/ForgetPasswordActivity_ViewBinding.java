/*
 * Binds the password-reset screen's five text fields and two clickable views, sends both clicks to
 * the activity's onViewClicked, and undoes all of it on unbind.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the listener, which holds the activity.
   */
  private View mSendCodeView;

  private View mBindView;

  public ForgetPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mSafeLabel = finder.findRequiredViewAsType(source, R.id.safe_label, "field 'mSafeLabel'", TextView.class);
    target.mPhone = finder.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mCode = finder.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    target.mPassword = finder.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mPasswordConfirm = finder.findRequiredViewAsType(source, R.id.password_confirm, "field 'mPasswordConfirm'", EditText.class);
    View view;
    // Found once as a plain View, so the same instance fills the typed field and gets the
    // listener. The string names both uses for the error Butter Knife throws when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.send_code, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = finder.castView(view, R.id.send_code, "field 'mSendCode'", TextView.class);
    mSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bind, "field 'mBind' and method 'onViewClicked'");
    target.mBind = finder.castView(view, R.id.bind, "field 'mBind'", TextView.class);
    mBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override public void unbind() {
    // Read before super.unbind(), so the clears below reach this activity whatever the parent does
    // with its own reference.
    T target = this.target;

    super.unbind();

    target.mSafeLabel = null;
    target.mPhone = null;
    target.mCode = null;
    target.mPassword = null;
    target.mPasswordConfirm = null;
    target.mSendCode = null;
    target.mBind = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    mSendCodeView.setOnClickListener(null);
    mSendCodeView = null;
    mBindView.setOnClickListener(null);
    mBindView = null;
  }
}

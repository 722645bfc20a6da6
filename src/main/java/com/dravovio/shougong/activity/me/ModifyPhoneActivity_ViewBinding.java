/*
 * Binds the phone-change screen's phone, code and password inputs and its send-code and confirm
 * text views onto ModifyPhoneActivity. Both text views send clicks to the same onViewClicked
 * method through ButterKnife's debouncing listener, which drops rapid repeat taps. unbind reverses
 * every step so the activity and the views stop referencing each other.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class ModifyPhoneActivity_ViewBinding<T extends ModifyPhoneActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener; the send-code view is also stored on the
   * target as mSendCode.
   */
  private View view2131689902;

  private View view2131689904;

  public ModifyPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mPhone = finder.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mCode = finder.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.send_code, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = finder.castView(view, R.id.send_code, "field 'mSendCode'", TextView.class);
    view2131689902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPassword = finder.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    view2131689904 = view;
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

    // The base unbind runs first so that base-class bindings are released before this screen's own
    // fields.
    super.unbind();

    target.mPhone = null;
    target.mCode = null;
    target.mSendCode = null;
    target.mPassword = null;
    target.mConfirm = null;

    // Clearing the listener drops the anonymous listener, which still holds the target, from the
    // view.
    view2131689902.setOnClickListener(null);
    view2131689902 = null;
    view2131689904.setOnClickListener(null);
    view2131689904 = null;
  }
}

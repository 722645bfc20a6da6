/*
 * Butter Knife binding for RegisterFragment: the constructor looks up the three text fields and
 * the register button by id and hooks the register button and agreement text to the fragment's
 * onClick. unbind() undoes this by clearing the fields and detaching both listeners from the views
 * it kept.
 */
package com.dravovio.shougong.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Held only so unbind() can remove the listeners set in the constructor.
   */
  private View registerView;
  private View agreementTextView;

  public RegisterFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mNicknameEt = finder.findRequiredViewAsType(source, R.id.register_nickname, "field 'mNicknameEt'", EditText.class);
    target.mPassword1Et = finder.findRequiredViewAsType(source, R.id.register_password1, "field 'mPassword1Et'", EditText.class);
    target.mPassword2Et = finder.findRequiredViewAsType(source, R.id.register_password2, "field 'mPassword2Et'", EditText.class);
    View view;
    // One lookup serves both the mRigister field and the click hookup; the description string
    // names both in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.register, "field 'mRigister' and method 'onClick'");
    target.mRigister = finder.castView(view, R.id.register, "field 'mRigister'", TextView.class);
    registerView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding to onClick.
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
    // The target is taken into a local before super.unbind(), and the fields are cleared through
    // that reference.
    T target = this.target;

    super.unbind();

    target.mNicknameEt = null;
    target.mPassword1Et = null;
    target.mPassword2Et = null;
    target.mRigister = null;

    registerView.setOnClickListener(null);
    registerView = null;

    agreementTextView.setOnClickListener(null);
    agreementTextView = null;
  }
}

/*
 * Assigns ModifyPasswordActivity's old, new and confirmation inputs by id after the base binding
 * runs, and nulls them in unbind. A missing id or a non-EditText view makes findRequiredViewAsType
 * fail.
 */
package com.dravovio.shougong.activity.me;

import android.widget.EditText;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> extends BaseActivity_ViewBinding<T> {
  public ModifyPasswordActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mPwdOldEt = finder.findRequiredViewAsType(source, R.id.modify_password_old, "field 'mPwdOldEt'", EditText.class);
    target.mPwdNewEt = finder.findRequiredViewAsType(source, R.id.modify_password_new, "field 'mPwdNewEt'", EditText.class);
    target.mPwdNew1Et = finder.findRequiredViewAsType(source, R.id.modify_password_new1, "field 'mPwdNew1Et'", EditText.class);
  }

  @Override
  public void unbind() {
    // Kept locally so the fields can still be cleared after the base unbind.
    T target = this.target;

    super.unbind();

    target.mPwdOldEt = null;
    target.mPwdNewEt = null;
    target.mPwdNew1Et = null;
  }
}

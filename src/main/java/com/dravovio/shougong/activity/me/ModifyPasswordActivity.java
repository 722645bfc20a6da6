/*
 * Changes the account password from three inputs: old, new and confirmation. The right menu
 * button, always labelled R.string.finish, calls modifyPassword, which reads and trims the inputs
 * into fields and runs validate. If validation passes, it sends the user id with MD5 hashes of the
 * old and new passwords, each with the same fixed suffix appended. Success shows a toast and
 * closes the screen, while an error shows the server message.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.HttpUtil;
import com.dravovio.shougong.widget.NToast;
import com.aldenex.lib.utils.ValidateUtil;

public class ModifyPasswordActivity extends SwipeBackActivity {

    @BindView(R.id.modify_password_old)
    EditText mPwdOldEt;
    @BindView(R.id.modify_password_new)
    EditText mPwdNewEt;
    @BindView(R.id.modify_password_new1)
    EditText mPwdNew1Et;
    private String mOldPwd;
    private String mNewPwd;
    private String mNewPwd1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.modify_password));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    @Override
    protected void setRightMenu(int rightText) {
        super.setRightMenu(R.string.finish);
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        modifyPassword();
    }

    private void modifyPassword() {
        // Trimming means leading and trailing spaces never become part of the hashed password.
        mOldPwd = mPwdOldEt.getText().toString().trim();
        mNewPwd = mPwdNewEt.getText().toString().trim();
        mNewPwd1 = mPwdNew1Et.getText().toString().trim();
        if (validate()) {
            // The confirmation value is never sent; it is only compared in validate.
            Api.connect().modifyPwd(AccountUtil.getUserId(),
                    HttpUtil.stringToMD5(mOldPwd + "PASSWORD_SALT_PLACEHOLDER"),
                    HttpUtil.stringToMD5(mNewPwd + "PASSWORD_SALT_PLACEHOLDER"))
                    .compose(RxHelper.<String>handleResult())
                    .subscribe(new RxSubscriber<String>(this) {
                        @Override
                        protected void _onNext(String s) {
                            NToast.build(ModifyPasswordActivity.this).show(getString(R.string.order_modify_success), true);
                            finish();
                        }

                        @Override
                        protected void _onError(String message) {
                            NToast.build(ModifyPasswordActivity.this).show(message);
                        }
                    });
        }
    }

    /**
     * Format is checked first for all three inputs, then equality. For example, if "a1b2c3d4" and
     * "a1b2c3d5" both pass the format rule, the result is error_password_equal and false.
     */
    private boolean validate() {
        if (!ValidateUtil.matchPassword(mOldPwd) || !ValidateUtil.matchPassword(mNewPwd) ||
                !ValidateUtil.matchPassword(mNewPwd1)) {
            NToast.build(ModifyPasswordActivity.this).show(R.string.error_password_available);
            return false;
        } else if (!mNewPwd.equals(mNewPwd1)) {
            NToast.build(ModifyPasswordActivity.this).show(R.string.error_password_equal);
            return false;
        } else {
            return true;
        }
    }


}

/*
 * Password-reset screen: the user enters phone, SMS code, new password and confirmation, can ask
 * for a code, and submits to the server. It reuses the phone-binding layout, changing the title
 * and the button label and hiding the safe label, and fills in the phone from the launching
 * intent. A UserInfoImpl built in the constructor sends the code, and its subscription is released
 * in onDestroy. Submitting checks the trimmed inputs in a fixed order and hashes both passwords.
 * On success it shows a toast and finishes.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.impl.UserInfoImpl;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.HttpUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.NToast;
import com.aldenex.lib.utils.ValidateUtil;

/**
 *      忘记密码
 */

public class ForgetPasswordActivity extends SwipeBackActivity {

    @BindView(R.id.safe_label)
    TextView mSafeLabel;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.password_confirm)
    EditText mPasswordConfirm;
    @BindView(R.id.send_code)
    TextView mSendCode;
    @BindView(R.id.bind)
    TextView mBind;

    /**
     * Created with the activity rather than in a lifecycle callback, so it exists before any click
     * and lasts until onDestroy.
     */
    private UserInfoImpl mUserInfoImpl;

    public ForgetPasswordActivity() {
        mUserInfoImpl = new UserInfoImpl();
    }

    private String getPhone() {
        // Returns null when the launching intent carries no "phone" extra.
        return getIntent().getStringExtra("phone");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, with the confirm button and all four inputs.
        StringUtil.checkInputEmpty(this, mBind, new EditText[]{mPhone, mCode, mPassword, mPasswordConfirm});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.modify_password));
        mBind.setText(getString(R.string.order_confirm));
        mSafeLabel.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mPhone.setText(getPhone());
    }

    /**
     * 忘记密码
     */
    private void modifyPassword() {
        String phone = mPhone.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        String passwordConfirm = mPasswordConfirm.getText().toString().trim();
        if (isValidate(phone, code, password, passwordConfirm)) {
            // Each password gets the same fixed suffix and is MD5-hashed separately, so the
            // request carries two digests and no plain text.
            Api.connect()
                    .forgetPassword(phone, code, HttpUtil.stringToMD5(password + "PASSWORD_SALT_PLACEHOLDER"), HttpUtil.stringToMD5(passwordConfirm + "PASSWORD_SALT_PLACEHOLDER"))
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<String>(this) {
                        @Override
                        protected void _onNext(String data) {
                            NToast.build(ForgetPasswordActivity.this).show(getString(R.string.current_account_modify_pwd_success), true);
                            finish();
                        }

                        @Override
                        protected void _onError(String message) {
                            NToast.build(ForgetPasswordActivity.this).show(message);
                        }

                    });
        }
    }

    /**
     * 输入验证
     */
    private boolean isValidate(String phone, String code, String password, String passwordConfirm) {
        // Checks stop at the first failure and show only its message. For example, a valid phone
        // with a five-digit code gets the code error, and the passwords are never checked.
        if (!ValidateUtil.matchPhone(phone)) {
            NToast.build(this).show(R.string.error_phone_format);
            return false;
        }
        // The code must be exactly six characters after trimming; letters are not rejected here.
        if (code.length() != 6) {
            NToast.build(this).show(R.string.error_valid_code);
            return false;
        }
        if (!ValidateUtil.matchPassword(password)) {
            NToast.build(this).show(R.string.error_password_available);
            return false;
        }
        if (!ValidateUtil.matchPassword(passwordConfirm)) {
            NToast.build(this).show(R.string.error_password_available);
            return false;
        }
        // Compared after trimming, so passwords that differ only in leading or trailing spaces
        // count as equal.
        if (!password.equals(passwordConfirm)) {
            NToast.build(this).show(R.string.error_again_input_password);
            return false;
        }
        return true;
    }

    /**
     * 输入验证
     */
    private boolean isValidateCall() {
        // Only the phone is checked before asking for a code; the other fields may still be empty.
        if (!ValidateUtil.matchPhone(mPhone.getText().toString().trim())) {
            NToast.build(this).show(R.string.error_phone_format);
            return false;
        }
        return true;
    }

    @OnClick({R.id.send_code, R.id.bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                if (isValidateCall())
                    mUserInfoImpl.onSend(this, mSendCode, mPhone.getText().toString().trim());
                break;
            case R.id.bind:
                modifyPassword();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so a pending code request does not outlive the screen.
        mUserInfoImpl.onDestroySubscription();
    }

}

/*
 * Changes the account's phone number. The send_code button checks the number format and hands the
 * number and the button to UserInfoImpl.onSend. The confirm button runs modifyPhone, which checks
 * the phone, a six-character code and a non-empty password, then sends them with the MD5 of the
 * password plus a fixed suffix through RxRetrofitCache. On an accepted reply it updates BaseApp
 * with the returned model and reloads the user data with the current token. That reload either
 * marks the user online and opens MainActivity, or marks them offline and closes this screen.
 */
package com.dravovio.shougong.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.impl.UserInfoImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.UserInfoData;
import com.dravovio.shougong.model.UserModel;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxRetrofitCache;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.HttpUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.NToast;
import com.aldenex.lib.utils.ValidateUtil;

import rx.Observable;

public class ModifyPhoneActivity extends SwipeBackActivity {
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.send_code)
    TextView mSendCode;
    @BindView(R.id.confirm)
    TextView mConfirm;
    UserInfoImpl mUserInfoImpl = new UserInfoImpl();

    @Override
    protected void onResume() {
        super.onResume();
        StringUtil.checkInputEmpty(this, mConfirm, mPhone, mCode, mPassword);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.modify_phone));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.send_code, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                // An invalid number shows a toast and no code request is made; the phone text is
                // trimmed before both the check and the send.
                if (!ValidateUtil.matchPhone(mPhone.getText().toString().trim()))
                    NToast.build(this).show(getString(R.string.error_phone_format));
                else
                    mUserInfoImpl.onSend(ModifyPhoneActivity.this, mSendCode, mPhone.getText().toString().trim());
                break;
            case R.id.confirm:
                modifyPhone();
                break;
        }
    }

    private void modifyPhone() {
        String phone = mPhone.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        if (!ValidateUtil.matchPhone(phone)) {
            NToast.build(this).show(getString(R.string.error_phone_format));
        } else if (code.length() != 6) {
            NToast.build(this).show(R.string.error_valid_code);
        } else if (TextUtils.isEmpty(password)) {
            NToast.build(this).show(R.string.input_password);
        } else {
            Observable<UserModel> observable = Api.connect().modifyPhone(AccountUtil.getUserId(), phone, code,
                    HttpUtil.stringToMD5(password + "PASSWORD_SALT_PLACEHOLDER"));
            // The request runs through RxRetrofitCache under the key "cache_user_model", with 0L
            // and true passed as given.
            RxRetrofitCache.load(this, "cache_user_model", 0L, observable, true)
                    .subscribe(new RxSubscriber<UserModel>(this) {
                        @Override
                        protected void _onNext(UserModel model) {
                            // Success requires code "5" and a non-empty token. Short-circuiting
                            // means model.data is read only when code is "5", so data must be
                            // non-null in that case.
                            if ("5".equals(model.code) && !TextUtils.isEmpty(model.data.token)) {
                                NToast.build(ModifyPhoneActivity.this).show(getString(R.string.modify_phone_success), true);
                                BaseApp.init().available(model);
                                // The token is read after BaseApp.init().available(model) has run,
                                // so it reflects whatever that call stores.
                                loadUserData(AccountUtil.getToken());
                            } else {
                                NToast.build(ModifyPhoneActivity.this).show(model.message);
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            NToast.build(ModifyPhoneActivity.this).show(message);
                        }
                    });
        }
    }

    /**
     * Starts loading the logged-in user's data and registers the callback on the same
     * UserInfoImpl. On success BaseApp.onLine receives the data and MainActivity starts; on
     * failure BaseApp.offLine runs and this screen finishes.
     */
    private void loadUserData(String token) {
        mUserInfoImpl.onLoadLoginUserData(ModifyPhoneActivity.this, token);
        mUserInfoImpl.setLoginUserInfoCallback(new InterfaceCallback<UserInfoData>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(UserInfoData userInfoData) {
                BaseApp.init().onLine(userInfoData);
                startActivity(MainActivity.class);
            }

            @Override
            public void _onError(String message) {
                BaseApp.init().offLine();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}

/*
 * Links a phone number to the account given by the open_id extra: the user requests an SMS code,
 * enters the code and a password twice, and taps bind. bindPhone validates the fields, hashes both
 * passwords with the salt and sends them through Api. A reply with code "3" and a token stores the
 * token in BaseApp and then loads the user profile through the shared UserInfoImpl. When the
 * profile arrives, the app goes online, posts refresh events and opens MainActivity on the Me tab.
 */
package com.dravovio.shougong.activity.me;

import android.os.Bundle;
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

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class BindPhoneActivity extends SwipeBackActivity {

    // Appended to the password before hashing
    private static final String PASSWORD_SALT = "PASSWORD_SALT_PLACEHOLDER";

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
     * One instance serves both code sending and the profile load, so its subscriptions are ended
     * together in onDestroy.
     */
    private UserInfoImpl mUserInfoImpl = new UserInfoImpl();

    /**
     * Read from the launching intent on each call; it is null when no open_id extra was passed,
     * which isValidate rejects before any request.
     */
    private String getOpenId() {
        return getIntent().getStringExtra("open_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in initView, passing the bind button together with
        // the four inputs.
        StringUtil.checkInputEmpty(this, mBind, new EditText[]{mPhone, mCode, mPassword, mPasswordConfirm});
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.bind_phone));
    }

    @Override
    protected void initData() {

    }

    private void bindPhone() {
        // All four inputs are trimmed, so a password with leading or trailing spaces is hashed
        // without them.
        String mobile = mPhone.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        String passwordConfirm = mPasswordConfirm.getText().toString().trim();

        if (isValidate(mobile, code, password, passwordConfirm)) {
            //加密后的密码
            String passMD5 = HttpUtil.stringToMD5(password + PASSWORD_SALT);
            // The confirmation is hashed on its own and both digests are sent, although isValidate
            // has already required the plain texts to match.
            String passMD5Confirm = HttpUtil.stringToMD5(passwordConfirm + PASSWORD_SALT);
            Observable<UserModel> observable = Api.connect().bindPhone(
                    getOpenId(),
                    mobile, code,
                    passMD5, passMD5Confirm);
            // The request goes through RxRetrofitCache under the key cache_user_model; results
            // arrive in _onNext or _onError below.
            RxRetrofitCache.load(this, "cache_user_model", 0L, observable, true)
                    .subscribe(new RxSubscriber<UserModel>(this) {
                        @Override
                        protected void _onNext(UserModel userModel) {
                            // Success needs both the code "3" and a non-empty token; any other
                            // reply only shows the server's message in a toast.
                            if ("3".equals(userModel.code)
                                    && !TextUtils.isEmpty(userModel.data.token)) {
                                //更新token用于访问接口的凭证
                                BaseApp.init().available(userModel);
                                BaseApp.init();
                                BaseApp.setToken(userModel);
                                //加载账户信息
                                loadUserData(AccountUtil.getToken());
                            } else {
                                NToast.build(BindPhoneActivity.this).show(userModel.message, true);
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            NToast.build(BindPhoneActivity.this).show(message);
                        }
                    });
        }
    }

    private void loadUserData(String token) {
        // Starts the profile request for the given token; the outcome comes back through the
        // callback registered next.
        mUserInfoImpl.onLoadLoginUserData(this, token);
        mUserInfoImpl.setLoginUserInfoCallback(new InterfaceCallback<UserInfoData>() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(UserInfoData userInfoData) {
                BaseApp.init().onLine(userInfoData);
                // MainActivity opens on the Me tab through the stay_position extra, after the
                // refresh and notification_badgeview events have been posted.
                Bundle bundle = new Bundle();
                bundle.putInt("stay_position", MainActivity.TAB_ME);
                EventBus.getDefault().post("refresh");
                EventBus.getDefault().post("notification_badgeview");
                startActivity(MainActivity.class, bundle);
            }

            // A failed profile load is ignored, so the user stays on this screen with no message.
            @Override
            public void _onError(String error) {

            }
        });
    }

    /**
     * Checks run in a fixed order and only the first failure is shown as a toast; for example an
     * empty open_id is reported before a bad phone, and a five-digit code before any password
     * problem. Returns true only when every check passes.
     */
    private boolean isValidate(String mobile, String code, String password, String passwordConfirm) {
        if (TextUtils.isEmpty(getOpenId())) {
            NToast.build(this).show(getString(R.string.auth_login_failure, getString(R.string.auth_wechat)));
        } else if (!ValidateUtil.matchPhone(mobile)) {
            NToast.build(this).show(R.string.error_phone_format);
        } else if (code.length() != 6) {
            NToast.build(this).show(R.string.error_valid_code);
        } else if (!ValidateUtil.matchPassword(password)) {
            NToast.build(this).show(R.string.error_password_available);
        } else if (!ValidateUtil.matchPassword(passwordConfirm)) {
            NToast.build(this).show(R.string.error_password_available);
        } else if (!password.equals(passwordConfirm)) {
            NToast.build(this).show(R.string.error_again_input_password);
        } else {
            return true;
        }
        return false;
    }


    /**
     * Lighter check for the send-code button: only the phone format is tested before a code is
     * requested.
     */
    private boolean isValidateCall() {
        String mobile = mPhone.getText().toString().trim();
        if (!ValidateUtil.matchPhone(mobile)) {
            NToast.build(this).show(R.string.error_phone_format);
        } else {
            return true;
        }
        return false;
    }


    @OnClick({R.id.send_code, R.id.bind})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view ID.
        switch (view.getId()) {
            case R.id.send_code:
                if (isValidateCall()) {
                    // The send button is passed along with the trimmed number.
                    mUserInfoImpl.onSend(this, mSendCode, mPhone.getText().toString().trim());
                }
                break;
            case R.id.bind:
                bindPhone();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Called after super.onDestroy, once the screen is done with mUserInfoImpl.
        mUserInfoImpl.onDestroySubscription();
    }
}

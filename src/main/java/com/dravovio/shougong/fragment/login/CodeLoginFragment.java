/*
 * Login screen that signs in with a phone number and a six-character code, with taps for password
 * login, third-party authorization and an agreement page. onClick routes taps by view id. Login
 * first validates the inputs into mPhone and mCode, then sends them through RxRetrofitCache and
 * acts on the reply's code field. Depending on that code it hands off to registration through the
 * callback, shows an error toast, or stores the user and fetches the profile. The login button's
 * state is checked again whenever the screen resumes or is shown again. A receiver is registered
 * in initData and, with the send-code subscription, released in onDestroy.
 */
package com.dravovio.shougong.fragment.login;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.home.ProjectWebActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.fragment.base.AbstractThirdLoginFragment;
import com.dravovio.shougong.interf.IFragmentCallBack;
import com.dravovio.shougong.model.UserModel;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxRetrofitCache;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.ThirdLoginUtils;
import com.dravovio.shougong.widget.NToast;
import com.aldenex.lib.utils.ValidateUtil;

import rx.Observable;

public class CodeLoginFragment extends AbstractThirdLoginFragment {

    @BindView(R.id.fragment_login_phone)
    EditText mPhoneEt;
    @BindView(R.id.fragment_login_code)
    EditText mCodeEt;
    @BindView(R.id.fragment_send_code)
    TextView mSendTv;
    @BindView(R.id.login)
    TextView mLogin;

    /**
     * Used to switch to password login and to hand off to registration with the entered phone and
     * code.
     */
    private IFragmentCallBack mCallBack;
    /**
     * Filled, trimmed, by validate(); the login reply handler reads them again when the response
     * arrives.
     */
    public String mPhone;
    public String mCode;

    public CodeLoginFragment() {
    }

    public CodeLoginFragment(IFragmentCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 检测输入框是否都已经输入
        StringUtil.checkInputEmpty(getContext(), mLogin, mPhoneEt, mCodeEt);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Checked again only when the fragment becomes visible, the same way as in onResume.
            StringUtil.checkInputEmpty(getContext(), mLogin, mPhoneEt, mCodeEt);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_code;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // 注册微信登录结果广播
        IntentFilter filter = new IntentFilter("com.dravovio.shougong.wxapi.WXEntryActivity");
        // From API 33 a receiver registered at runtime must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(broadcastReceiver, filter);
        }
    }

    @OnClick({R.id.login_forgot, R.id.fragment_send_code, R.id.login, R.id.fragment_login_password,
            R.id.fragment_login_wechat, R.id.agreement_text})
    public void onClick(View v) {
        // Each id listed in @OnClick maps to one case; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.login_forgot: // 忘记密码
                mActivity.startActivity(MainActivity.class);
                break;
            case R.id.fragment_send_code: // 发送验证码
                sendCode();
                break;
            case R.id.login:
                loginByCode();
                break;
            case R.id.fragment_login_password: // 密码登录
                mCallBack.home();
                break;
            case R.id.fragment_login_wechat: // 微信登录
                ThirdLoginUtils.wechatAuth(getContext());
                break;
            case R.id.agreement_text: // 用户协议
                Bundle bundleAgreement = new Bundle();
                bundleAgreement.putString("webdata_title", "示例用户协议");
                bundleAgreement.putString("web_link", "http://m.appsite.example/html/html/text/share.html");
                mActivity.startActivity(ProjectWebActivity.class, bundleAgreement);
                break;
        }
    }

    /** 验证码登录 */
    private void loginByCode() {
        // Nothing is sent unless validate() passes, and validate() also fills mPhone and mCode
        // used below and in the reply handler.
        if (validate()) {
            Observable<UserModel> fromNetwork = Api.connect().loginByCode(mPhone, mCode);
            RxRetrofitCache.load(mActivity, "cache_user_model", 0L,
                    fromNetwork, true)
                    .subscribe(new RxSubscriber<UserModel>(mActivity) {
                        @Override
                        protected void _onNext(UserModel userModel) {
                            // 此账号未注册
                            if ("10".equals(userModel.code)) {
                                // The registration target gets the phone under "phone" and the
                                // code under "validate_code".
                                Bundle budle = new Bundle();
                                budle.putCharSequence("phone", mPhone);
                                budle.putCharSequence("validate_code", mCode);
                                mCallBack.jumpWithParam("register", CodeLoginFragment.this, budle);
                            }
                            // 验证码不正确
                            else if ("8".equals(userModel.code)) {
                                NToast.build(getContext()).show(getString(R.string.error_valid_code));
                            } else {
                                // 登录成功
                                if ("3".equals(userModel.code)) {
                                    // getUserInfo is called with AccountUtil's token only after
                                    // BaseApp.available has taken the new user model. Any code
                                    // other than the three checked here leads to no action and no
                                    // message.
                                    BaseApp.init().available(userModel);
                                    getUserInfo(AccountUtil.getToken());
                                }
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            NToast.build(getContext()).show(message);
                        }
                    });
        }
    }

    /** 发送验证码 */
    private void sendCode() {
        // Only the phone format is checked before sending; the code field may still be empty.
        String phone = mPhoneEt.getText().toString().trim();
        // 对用户输入的手机号码做验证
        if (!ValidateUtil.matchPhone(phone)) {
            NToast.build(getContext()).show(R.string.error_phone_format);
        } else {
            // mUserInfoImpl comes from the base class and also receives mSendTv; its subscription
            // is released in onDestroy.
            mUserInfoImpl.onSend(getContext(), mSendTv, phone);
        }
    }

    /**
     * Checks the phone format first and the code length second, and shows only the first failure.
     * Example: a valid number with code "12345" fails the length check and shows the invalid-code
     * toast.
     */
    private boolean validate() {
        boolean success = true;
        mPhone = mPhoneEt.getText().toString().trim();
        mCode = mCodeEt.getText().toString().trim();
        // 对用户输入的手机号码做验证
        if (!ValidateUtil.matchPhone(mPhone)) {
            NToast.build(getContext()).show(R.string.error_phone_format);
            success = false;
        }
        // 对验证码做长度验证
        else if (mCode.length() != 6) {
            NToast.build(getContext()).show(R.string.error_valid_code);
            success = false;
        }
        return success;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both release steps run after super.onDestroy(); unregisterReceiver pairs with the
        // registration in initData.
        mUserInfoImpl.onDestroySubscription();
        mActivity.unregisterReceiver(broadcastReceiver);
    }
}

/*
 * Password login screen: validate() reads and checks the phone and password, login() derives a
 * hashed key from the password and a timestamp, sends it through Api.connect().loginByPwd and acts
 * on the returned code. Clicks are routed to forgot-password, code login, WeChat authorization,
 * the user agreement page or closing the activity. The inherited broadcastReceiver is registered
 * in initData and unregistered in onDestroy, so those two calls must stay paired.
 */
package com.dravovio.shougong.fragment.login;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.ProjectWebActivity;
import com.dravovio.shougong.activity.me.ForgetPasswordActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.fragment.base.AbstractThirdLoginFragment;
import com.dravovio.shougong.interf.IFragmentCallBack;
import com.dravovio.shougong.model.UserModel;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxRetrofitCache;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.HttpUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.ThirdLoginUtils;
import com.dravovio.shougong.widget.NToast;
import com.aldenex.lib.utils.ValidateUtil;

import rx.Observable;

public class PasswordLoginFragment extends AbstractThirdLoginFragment {
    @BindView(R.id.login) TextView mLogin;
    @BindView(R.id.fragment_login_phone) EditText mPhoneEt;
    @BindView(R.id.fragment_login_password) EditText mPasswordEt;
    /**
     * Set only by the one-argument constructor; the code-login click falls back to the hosting
     * activity while it is still null.
     */
    private IFragmentCallBack mCallBack;
    private String mPhone;
    private String mPwd;
    public PasswordLoginFragment(){

    }
    public PasswordLoginFragment(IFragmentCallBack callBack){
        this.mCallBack = callBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        IntentFilter intent = new IntentFilter("com.dravovio.shougong.wxapi.WXEntryActivity");
        // From API 33 the flag-taking overload is used with RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps are not delivered; older versions lack that overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(broadcastReceiver, intent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(broadcastReceiver, intent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the input check over the login button and both fields on every resume;
        // onHiddenChanged repeats it because showing a hidden fragment does not call onResume.
        StringUtil.checkInputEmpty(getContext(), mLogin, mPhoneEt, mPasswordEt);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StringUtil.checkInputEmpty(getContext(), mLogin, mPhoneEt, mPasswordEt);
        }
    }

    @OnClick({R.id.forget_password, R.id.fragment_login_code
            , R.id.login,R.id.login_forgot, R.id.fragment_login_wechat,R.id.agreement_text})
    public void onClick(View v) {

        // Drops the click entirely when isFastClick() reports a too-quick repeat.
        if (isFastClick())
            return;
        switch (v.getId()) {
            case R.id.forget_password://忘记密码
                Bundle bundle = new Bundle();
                bundle.putString("phone",mPhoneEt.getText().toString().trim());
                mActivity.startActivity(ForgetPasswordActivity.class, bundle);
                break;
            case R.id.fragment_login_code://验证码登录
                // Without a constructor callback, a host activity that implements
                // IFragmentCallBack is stored in mCallBack; if neither exists the click does
                // nothing.
                if (mCallBack == null && getActivity() instanceof IFragmentCallBack) {
                    mCallBack = (IFragmentCallBack) getActivity();
                }
                if (mCallBack != null) {
                    mCallBack.jump("code_login", PasswordLoginFragment.this);
                }
                break;
            case R.id.login://登录
                login();
                break;
            case R.id.login_forgot:
                mActivity.finish();
                break;
            case R.id.fragment_login_wechat://微信登录
                ThirdLoginUtils.wechatAuth(getContext());
                break;
            case R.id.agreement_text://用户协议
                Bundle bundleAgreement = new Bundle();
                bundleAgreement.putString("webdata_title","示例用户协议");
                bundleAgreement.putString("web_link","http://m.sample.example/html/html/text/share.html");
                mActivity.startActivity(ProjectWebActivity.class,bundleAgreement);
                break;
        }
    }

    /**
     * 账号登录
     */
    private void login() {
        if (!validate()){
            return;
        }
        // First stage of a two-stage hash: MD5 of the password with the salt appended.
        String secretKey = HttpUtil.stringToMD5(mPwd+"PASSWORD_SALT_PLACEHOLDER");//生成MD5值：MD5（{pwd}+盐）
        String timeStamp=HttpUtil.getTimeStamp();//获取的时间截
        // Long plus int adds numerically before string concatenation, so a timestamp of "100"
        // gives "1900" followed by the first hash; a non-numeric timestamp makes Long.parseLong
        // throw NumberFormatException.
        String MD5Pwd=HttpUtil.stringToMD5(Long.parseLong(timeStamp)+1800+secretKey);//2-生成Key
        Observable<UserModel> fromNetwork = Api.connect().loginByPwd(mPhone,MD5Pwd,timeStamp);

        RxRetrofitCache.load(mActivity, "cache_user_model", 0L, fromNetwork, true)
                .subscribe(new RxSubscriber<UserModel>(mActivity) {
                    @Override
                    protected void _onNext(UserModel userModel) {
                        // Code "10" reports an unregistered phone and jumps to code login via
                        // mCallBack, "1" reports a wrong password, "3" succeeds only with a
                        // non-empty token, and any other code is ignored.
                        if ("10".equals(userModel.code)) {
                            NToast.build(getContext()).show("您的手机号码还没有注册");
                            mCallBack.jump("code_login", PasswordLoginFragment.this);
                        } else if ("1".equals(userModel.code)){
                            NToast.build(getContext()).show("密码输入错误");
                        } else if ("3".equals(userModel.code)&& !TextUtils.isEmpty(userModel.data.token)) {
                            BaseApp.init().available(userModel);//保存基础信息
                            // Runs after available(userModel); the token passed is read from
                            // AccountUtil, not from the response.
                            getUserInfo(AccountUtil.getToken());//获取个人信息
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(getContext()).show(message);
                    }
                });

    }

    /**
     * Trims both fields into mPhone and mPwd before checking, so login() sends exactly the values
     * that passed; when both are invalid only the phone error is shown.
     */
    private boolean validate() {
        mPhone = mPhoneEt.getText().toString().trim();
        mPwd = mPasswordEt.getText().toString().trim();
        if (!ValidateUtil.matchPhone(mPhone)) {
            NToast.build(getContext()).show(R.string.error_phone_format);
            return false;
        }

        else if (!ValidateUtil.matchPassword(mPwd)) {
            NToast.build(getContext()).show(R.string.error_password_available);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same mActivity the receiver was registered on.
        mActivity.unregisterReceiver(broadcastReceiver);
    }

}

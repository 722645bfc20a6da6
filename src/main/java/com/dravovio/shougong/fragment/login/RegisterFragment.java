/*
 * Registration step: the phone and verification code come from the fragment arguments, while the
 * user enters a nickname and a password twice. After validate() passes, register() sends them
 * through Api.connect().register. A response with code "3" stores the user via BaseApp and loads
 * the profile with the returned token; any other code shows the server's message. initData must
 * run before register(), since it sets mPhone and mCode.
 */
package com.dravovio.shougong.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.ProjectWebActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.fragment.base.AbstractThirdLoginFragment;
import com.dravovio.shougong.interf.IFragmentCallBack;
import com.dravovio.shougong.model.UserModel;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxRetrofitCache;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.HttpUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.NToast;
import com.aldenex.lib.utils.ValidateUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterFragment extends AbstractThirdLoginFragment {
    @BindView(R.id.register_nickname) EditText mNicknameEt;
    @BindView(R.id.register_password1) EditText mPassword1Et;
    @BindView(R.id.register_password2) EditText mPassword2Et;
    @BindView(R.id.register) TextView mRigister;
    private String mPhone;
    private String mNickname;
    private String mPwd1;
    private String mPwd2;
    private String mCode;
    private IFragmentCallBack mCallBack;

    public RegisterFragment(){
    }

    public RegisterFragment(IFragmentCallBack callBack){
        this.mCallBack = callBack;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the register button against all three fields on resume; onHiddenChanged
        // repeats it because showing a hidden fragment does not trigger onResume.
        StringUtil.checkInputEmpty(getContext(), mRigister, mNicknameEt, mPassword1Et, mPassword2Et);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StringUtil.checkInputEmpty(getContext(), mRigister, mNicknameEt, mPassword1Et, mPassword2Et);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // getArguments() must be non-null here or getString throws a NullPointerException; a
        // missing key only leaves that field null.
        Bundle bundle = getArguments();
        mPhone = bundle.getString("phone");
        mCode = bundle.getString("validate_code");
    }

    @OnClick({R.id.register,R.id.agreement_text})
    public void onClick(View view) {
        if (isFastClick())
            return;
        switch (view.getId()) {
            case R.id.register:
                register();
                break;
            case R.id.agreement_text://用户协议
                Bundle bundleAgreement = new Bundle();
                bundleAgreement.putString("webdata_title","示例用户协议");
                bundleAgreement.putString("web_link","http://m.sample.example/html/html/text/share.html");
                mActivity.startActivity(ProjectWebActivity.class,bundleAgreement);
                break;
        }
    }


    private void register() {
        if (!validate()){
            return;
        }
        // Only the first password is hashed, as MD5 of it with the salt appended, since validate()
        // already required both entries to be equal after trimming; unlike password login, no
        // timestamp is mixed in.
        String MD5Pwd=HttpUtil.stringToMD5(mPwd1+"PASSWORD_SALT_PLACEHOLDER");
        Observable<UserModel> fromNetwork = Api.connect().register(mNickname,MD5Pwd,mPhone,mCode);
        // Work is subscribed on the IO scheduler and results are delivered on the Android main
        // thread, where the toasts and profile loading run.
        RxRetrofitCache.load(mActivity, "cache_user_model", 0L, fromNetwork, true)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<UserModel>(mActivity) {
                    @Override
                    protected void _onNext(UserModel userModel) {
                        // Any code other than "3" stops here with the server's own message,
                        // without touching userModel.data.
                        if (!"3".equals(userModel.code)) {
                            NToast.build(getContext()).show(userModel.message);
                            return;
                        }
                        Log.d("TAG", "注册获取到token了吗？");
                        BaseApp.init().available(userModel);//保存基础信息
                        // Takes the token straight from the response, after available() has stored
                        // the model.
                        getUserInfo(userModel.data.token);
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(getContext()).show(message);
                    }
                });
    }

    /**
     * Checks run in order: nickname, the format of both passwords, then equality; only the first
     * failure is reported. Values are trimmed first, so " abc123" and "abc123" count as equal,
     * while two well-formed but different passwords pass the format check and fail only at
     * equality.
     */
    private boolean validate() {
        mNickname = mNicknameEt.getText().toString().trim();
        mPwd1 = mPassword1Et.getText().toString().trim();
        mPwd2 = mPassword2Et.getText().toString().trim();

        if (TextUtils.isEmpty(mNickname)) {
            NToast.build(getContext()).show(R.string.error_nickname_empty);
            return false;
        } else if (!ValidateUtil.matchPassword(mPwd1) || !ValidateUtil.matchPassword(mPwd2)) {
            NToast.build(getContext()).show(R.string.error_password_available);
            return false;
        } else if (!mPwd1.equals(mPwd2)) {
            NToast.build(getContext()).show(R.string.error_password_equal);
            return false;
        }
        return true;
    }
}

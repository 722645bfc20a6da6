/*
 * Shows whether the signed-in user has a phone number and a WeChat account bound, and starts
 * binding for each. A tap on the phone row opens a status or a binding screen. A tap on the WeChat
 * row starts WeChat authorization, but only when no open id is stored, and the outcome comes back
 * as a broadcast. The receiver sends the returned code with the login token to the server, then
 * reloads the user info, stores it and redraws both labels. The receiver is registered in initData
 * only while a user is online and is unregistered in onDestroy.
 */
package com.dravovio.shougong.activity.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.impl.UserInfoImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.UserInfoData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.ThirdLoginUtils;
import com.dravovio.shougong.widget.NToast;

public class BindAccountActivity extends SwipeBackActivity {

    @BindView(R.id.bind_account_phone)
    RelativeLayout mBindAccountPhone;
    @BindView(R.id.bind_phone)
    TextView mPhone;

    @BindView(R.id.bind_account_wechat)
    RelativeLayout mBindAccountWechat;
    @BindView(R.id.bind_wechat)
    TextView mWechat;
    /**
     * Loads the logged-in user's profile; getUserInfo attaches the callback that stores the
     * result.
     */
    protected UserInfoImpl mUserInfoImpl = new UserInfoImpl();

    // set only once the receiver has been registered in initData
    private boolean receiverRegistered = false;

    /**
     * A "code" extra means authorization succeeded; otherwise the int "result" extra is used as a
     * string resource id and shown as a toast. That resource is looked up before the branch, so it
     * is read on every broadcast.
     */
    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String authCode = intent.getExtras().getString("code");
            String result = getString(intent.getExtras().getInt("result"));
            if (authCode != null) {
                wechatAuthOpenId(authCode);
            } else {
                NToast.build(BindAccountActivity.this).show(result);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initView() {
        // When no user is online, both labels keep whatever the layout declares.
        if (BaseApp.init().isOnLine()) {
            // An empty phone number picks the text_gb_sel color and bind_away text; a stored one
            // picks deep_black and bind_exist.
            mPhone.setTextColor(getResources().getColor(TextUtils.isEmpty(AccountUtil.getUser().userPhone) ? R.color.text_gb_sel : R.color.deep_black));
            mPhone.setText(getString(TextUtils.isEmpty(AccountUtil.getUser().userPhone) ? R.string.bind_away : R.string.bind_exist));
            // Same choice for the WeChat open id; the condition is negated, but the mapping is the
            // same.
            mWechat.setTextColor(getResources().getColor(!TextUtils.isEmpty(AccountUtil.getUser().openId) ? R.color.deep_black : R.color.text_gb_sel));
            mWechat.setText(getString(!TextUtils.isEmpty(AccountUtil.getUser().openId) ? R.string.bind_exist : R.string.bind_away));
        }
    }

    @Override
    protected void initData() {
        if (BaseApp.init().isOnLine()) {
            // Only broadcasts carrying this exact action reach the receiver.
            IntentFilter filter = new IntentFilter("com.dravovio.shougong.wxapi.WXEntryActivity");
            // From Android 13 (API 33) a runtime receiver must declare whether it is exported;
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(broadcastReceiver, filter);
            }
            // Recorded so onDestroy unregisters only a receiver that was actually registered,
            // because unregistering an unknown receiver throws IllegalArgumentException.
            receiverRegistered = true;
        }
    }

    @Override
    @OnClick({R.id.bind_account_phone, R.id.bind_account_wechat})
    public void onClick(View view) {
        // Rapid repeat taps are ignored before either row is handled.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.bind_account_phone:
                // A stored phone number leads to the status screen; no number leads to the binding
                // screen.
                if (!TextUtils.isEmpty(AccountUtil.getUser().userPhone)) {
                    startActivity(BindPhoneStatusActivity.class);
                } else {
                    startActivity(BindPhoneActivity.class);
                }
                break;
            case R.id.bind_account_wechat:
                // Tapping the row when WeChat is already bound does nothing.
                if (TextUtils.isEmpty(AccountUtil.getUser().openId)) {
                    ThirdLoginUtils.wechatAuth(this);
                }
                break;
        }
    }

    private void wechatBindPhone(String token, String openId) {
        Api.connect().wechatBindPhone(token, openId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(this) {
                    @Override
                    protected void _onNext(String result) {
                        // On success the profile is reloaded with the current token so the labels
                        // can be redrawn.
                        NToast.build(BindAccountActivity.this).show(getString(R.string.bind_success), true);
                        getUserInfo(AccountUtil.getToken());
                    }

                    @Override
                    protected void _onError(String errorMessage) {
                        NToast.build(BindAccountActivity.this).show(errorMessage);
                    }
                });
    }

    private void wechatAuthOpenId(String code) {
        // The authorization code is passed as the second argument of wechatBindPhone, alongside
        // the current token.
        wechatBindPhone(AccountUtil.getToken(), code);
    }

    protected void getUserInfo(String token) {
        mUserInfoImpl.onLoadLoginUserData(this, token);
        mUserInfoImpl.setLoginUserInfoCallback(new InterfaceCallback<UserInfoData>() {

            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(UserInfoData result) {
                // Stores the new profile, then reruns initView so both labels reflect it.
                BaseApp.init().onLine(result);
                initView();
            }

            @Override
            public void _onError(String errorMessage) {
                // On failure only a toast is shown; the labels keep their earlier state.
                NToast.build(BindAccountActivity.this).show(getString(R.string.person_update_info));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(broadcastReceiver);
            receiverRegistered = false;
        }
    }
}

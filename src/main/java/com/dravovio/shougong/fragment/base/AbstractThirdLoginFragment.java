/*
 * Base fragment that finishes a login from a code delivered by broadcast. broadcastReceiver takes
 * the code from an Intent, wechatLogin sends it to the Api, and getUserInfo loads the profile
 * before opening MainActivity. The receiver is not registered here, and it reads both extras
 * expecting them to be present. Each reply is routed by its code field to a login, a phone-binding
 * screen or a toast.
 */
package com.dravovio.shougong.fragment.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.me.BindPhoneActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.base.BaseFragment;
import com.dravovio.shougong.impl.UserInfoImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.UserInfoData;
import com.dravovio.shougong.model.UserModel;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxRetrofitCache;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.widget.NToast;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class AbstractThirdLoginFragment extends BaseFragment {
    /**
     * A received code triggers wechatLogin only while this equals "1", so a subclass can change it
     * to ignore codes.
     */
    protected String wechatTag = "1";
    protected UserInfoImpl mUserInfoImpl = new UserInfoImpl();

    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getExtras().getString("code");
            int result = intent.getExtras().getInt("result");
            // A missing or empty code counts as failure, and result is then used as a string
            // resource id for the toast.
            if (code == null || code.equals("")) {
                NToast.build(getContext()).show(getString(result));
            } else {
                if (wechatTag.equals("1")) wechatLogin(code);
            }
        }
    };


    private void wechatLogin(String code) {
        Observable<UserModel> wechatObservable = Api.connect().wechatLogin(code);
        // Goes through RxRetrofitCache.load under the key cache_user_model; the work runs on the
        // io scheduler and results come back on the main thread, so the handlers can touch the UI.
        RxRetrofitCache.load(mActivity, "cache_user_model", 0L, wechatObservable, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<UserModel>(mActivity) {
                    @Override
                    protected void _onNext(UserModel userModel) {
                        Log.d("TAG", "微信登陆成功 = " + userModel);
                        // On code "3" the model and token are stored in BaseApp before the profile
                        // request, which uses data.token.
                        if ("3".equals(userModel.code)) {//微信登录成功
                            BaseApp.init().available(userModel);
                            BaseApp.init();
                            BaseApp.setToken(userModel);
                            getUserInfo(userModel.data.token);

                        } else if ("5".equals(userModel.code)) {//未绑定
                            NToast.build(getContext()).show("请绑定您的手机号");
                            Bundle bundle = new Bundle();
                            // In this branch data.token is passed to BindPhoneActivity under the
                            // key open_id.
                            bundle.putString("open_id", userModel.data.token);
                            mActivity.startActivity(BindPhoneActivity.class, bundle);
                        } else {
                            NToast.build(mActivity).show(userModel.message);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(mActivity).show(message);
                    }
                });
    }

    //登录成功，获取用户信息
    protected void getUserInfo(String token) {
        mUserInfoImpl.onLoadLoginUserData(getActivity(), token);
        mUserInfoImpl.setLoginUserInfoCallback(new InterfaceCallback<UserInfoData>() {
            @Override
            public void _onNext(UserInfoData loginUserData) {
                //用户登录
                BaseApp.init().onLine(loginUserData);
                // After marking the user online, posts the refresh and notification_badgeview
                // events and opens MainActivity, with stay_position set to TAB_ME.
                Bundle bundle = new Bundle();
                bundle.putInt("stay_position", MainActivity.TAB_ME);
                EventBus.getDefault().post("refresh");
                EventBus.getDefault().post("notification_badgeview");
                mActivity.startActivity(MainActivity.class, bundle);
            }
            @Override
            public void _onError(String message) {
            }
            @Override
            public void _onComplete() {

            }
        });
    }

}

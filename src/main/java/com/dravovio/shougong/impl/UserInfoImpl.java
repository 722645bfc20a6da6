/*
 * Fetches user data from the Api and hands each result to a listener the caller registers: another
 * user's profile, that user's works page by page, the logged-in user's data, and logout. Each
 * request sends the Api call through RxHelper.handleResult() and subscribes an RxSubscriber. Its
 * hooks pass next, error and completion to the matching InterfaceCallback field, and a field that
 * is null is skipped. Callers set listeners through the setters before making a request. Sending a
 * phone code and its countdown come from VertificationCodeImpl.
 */
package com.dravovio.shougong.impl;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.interf.UserInfoInterface;
import com.dravovio.shougong.model.MeInfo;
import com.dravovio.shougong.model.MyWork;
import com.dravovio.shougong.model.UserInfoData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxRetrofitCache;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.widget.NToast;

import java.util.ArrayList;

import rx.Observable;

public class UserInfoImpl extends VertificationCodeImpl implements UserInfoInterface {

    /**
     * There is one listener per request kind. Each field is read when a result arrives, not when
     * the request starts, so replacing it mid-request sends that result to the new listener, and a
     * null field silently drops it.
     */
    private InterfaceCallback<MeInfo> infoCallback;
    private InterfaceCallback<ArrayList<MyWork>> userWorksCallback;
    private InterfaceCallback<UserInfoData> userInfoCallback;
    private InterfaceCallback<String> userLoginoutCallback;

    /**
     * 设置获取用户信息回调
     *
     * @param infoCallback
     */
    public void setInfoCallback(InterfaceCallback<MeInfo> infoCallback) {
        this.infoCallback = infoCallback;
    }

    /**
     * 设置获取用户作品回调
     *
     * @param userWorksCallback
     */
    public void setUserWorksCallback(InterfaceCallback<ArrayList<MyWork>> userWorksCallback) {
        this.userWorksCallback = userWorksCallback;
    }

    public void setLoginUserInfoCallback(InterfaceCallback<UserInfoData> userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
    }

    public void setUserLoginoutCallback(InterfaceCallback<String> userLoginoutCallback) {
        this.userLoginoutCallback = userLoginoutCallback;
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param userID
     */
    @Override
    public void onLoadUserInfo(final Context context, String userID, final boolean isShowLoading) {
        // Sends the requested userID together with the current user id taken from AccountUtil.
        Api.connect()
                .getMeInfo(userID, AccountUtil.getUserId())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MeInfo>(context) {
                    // Passes the caller's isShowLoading flag to RxSubscriber's showDialog hook.
                    @Override
                    protected boolean showDialog() {
                        return isShowLoading;
                    }

                    @Override
                    public void onCompleted() {
                        // Calls super first, so RxSubscriber's own completion handling runs before
                        // the listener is told.
                        super.onCompleted();
                        if (infoCallback != null) {
                            infoCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(MeInfo info) {
                        if (infoCallback != null) {
                            infoCallback._onNext(info);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (infoCallback != null) {
                            infoCallback._onError(message);
                        }
                    }
                });
    }

    @Override
    public void onLoadUserInfo(Context context, String userId) {
        // Two-argument form: the same request with the loading flag off.
        onLoadUserInfo(context, userId, false);
    }

    /**
     * 获取用户的作品
     *
     * @param context
     * @param userID
     * @param page
     */
    @Override
    public void onLoadWorks(final Context context, String userID, int page) {
        // The page number is sent as text, so page 3 becomes "3". This request always answers
        // false to showDialog.
        Api.connect().getMyWorks(String.valueOf(page), userID)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<ArrayList<MyWork>>(context) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (userWorksCallback != null) {
                            userWorksCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(ArrayList<MyWork> myWorks) {
                        if (userWorksCallback != null) {
                            userWorksCallback._onNext(myWorks);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (userWorksCallback != null) {
                            userWorksCallback._onError(message);
                        }
                    }
                });
    }

    /**
     * 加载登录用户信息
     *
     * @param context
     * @param token
     */
    @Override
    public void onLoadLoginUserData(final Activity context, String token) {
        Observable<UserInfoData> observable = Api.connect()
                .getUserinfo(token)
                .compose(RxHelper.handleResult());
        // Loads through RxRetrofitCache under the fixed key "cache_user_info", so every logged-in
        // user's data uses the same cache key name.
        RxRetrofitCache.load(context, "cache_user_info", 0L, observable, true)
                .subscribe(new RxSubscriber<UserInfoData>(context) {

                    // There is no showDialog override here, so RxSubscriber's default applies.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (userInfoCallback != null)
                            userInfoCallback._onComplete();
                    }

                    @Override
                    protected void _onNext(UserInfoData userInfoData) {
                        if (userInfoCallback != null)
                            userInfoCallback._onNext(userInfoData);
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error is shown as a Toast even when no listener is set, and only
                        // then forwarded.
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        if (userInfoCallback != null)
                            userInfoCallback._onError(message);
                    }
                });
    }

    /**
     * 用户退出登录
     *
     * @param context
     * @param token
     * @param isShowLoading
     */
    @Override
    public void onLoginOut(final Activity context, String token, final boolean isShowLoading) {
        // The logout result is a String from handleResult, passed to the listener unchanged.
        Api.connect().logout(token)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {

                    @Override
                    protected boolean showDialog() {
                        return isShowLoading;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (userLoginoutCallback != null) {
                            userLoginoutCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String s) {
                        if (userLoginoutCallback != null) {
                            userLoginoutCallback._onNext(s);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed logout is always shown through NToast before the listener sees
                        // it.
                        NToast.build(context).show(message);
                        if (userLoginoutCallback != null) {
                            userLoginoutCallback._onError(message);
                        }
                    }
                });
    }
}

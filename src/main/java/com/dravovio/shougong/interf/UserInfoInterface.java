package com.dravovio.shougong.interf;

import android.app.Activity;
import android.content.Context;

/**
 * Extends VertificationCodeInterface, so implementations also send codes and stop the countdown.
 * Login data and logout require an Activity; the other calls accept any Context.
 */
public interface UserInfoInterface extends VertificationCodeInterface {

    /**
     * 加载登录成功的用户信息
     * @param context
     * @param token
     */
    void onLoadLoginUserData(Activity context, String token);

    /**
     * 加载用户信息
     * @param context
     * @param userID
     */
    void onLoadUserInfo(Context context, String userID);


    /**
     * @param context
     * @param userID
     * @param isShowLoading 是否显示加载框
     */
    void onLoadUserInfo(final Context context, String userID, final boolean isShowLoading);

    /**
     * 加载用户作品
     * @param context
     * @param userID
     * @param page
     */
    void onLoadWorks(final Context context, String userID, int page);

    /**
     * 用户退出登录
     * @param TOKEN
     * @param isShowLoading
     */
    void onLoginOut(final Activity context, String TOKEN, final boolean isShowLoading);

}

/*
 * Sets up the app's SDKs and holds the signed-in user. The constructor sets share-platform keys
 * before onCreate. onCreate stores the static context and instance, starts IM, share, push, MobSDK
 * and the crash handler, then restores the user from CacheManager. The static getToken, get, set,
 * setToken and logout persist the user model and user info; available and onLine hold in-memory
 * copies, which offLine clears together with the IM session and cache.
 */
package com.dravovio.shougong.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.request.target.ViewTarget;
import com.dravovio.shougong.R;
import com.dravovio.shougong.model.UserInfo;
import com.dravovio.shougong.model.UserInfoData;
import com.dravovio.shougong.model.UserModel;
import com.dravovio.shougong.util.CacheManager;
import com.dravovio.shougong.util.CrashHandler;
import com.dravovio.shougong.util.kotlin.emoji.EmojiUtils;
import com.mob.MobSDK;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;
import io.rong.push.common.RongException;

public class BaseApp extends MultiDexApplication {


    /**
     * Assigned in onCreate; the static accessors return null before then.
     */
    private static Context mContext;
    private static BaseApp app;
    private UserInfoData userInfo;
    private UserModel userModel;

    /**
     * These run before onCreate, so the share keys are set before UMShareAPI.get is called there.
     */
    public BaseApp() {
        {

            /**
             * 设置分享QQ参数
             *
             */
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");


            /**
             * 设置新浪微博APPKEY和APPSECRET
             * 参数1: 新浪微博APPKEY
             * 参数2: 新浪微博APPSECRET
             * 需要微博登录时必须设置回调地址为：http://sns.whalecloud.com
             */
            PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");

        }
    }
	@Override
	public void onCreate() {
		super.onCreate();

        mContext = getApplicationContext();
        app = this;

		{

            // Makes Glide keep its request tag under this id, so View.setTag stays free for app
            // code.
            ViewTarget.setTagId(R.id.detail_pic);
            // onCreate runs in every process of the app; RongIM starts only in the main process
            // (named after the package) or the io.rong.push process.
            if ((getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext())) ||
                    "io.rong.push".equals(getCurProcessName(getApplicationContext())))) {
                RongIM.init(this);
                try {
                    // A manifest check failure is only printed; startup continues.
                    RongPushClient.checkManifest(this);
                } catch (RongException e) {
                    e.printStackTrace();
                }
            }

            UMShareAPI.get(this);
            initPush();
            {
                MobSDK.init(getApplicationContext(), "YOUR_MOB_APP_KEY",
                 "YOUR_MOB_APP_SECRET");

                CrashHandler.getInstance().init(mContext);
            }
            // Both cached objects must exist to restore the session; otherwise the user stays
            // signed out. This read goes through context(), which is why mContext is set first.
            if(getToken() != null && get() != null) {
                available(getToken());
                onLine(get());
            }
        }
          EmojiUtils.init(this) ;
	}
    private void initPush(){
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Keeps at most one push notification in the tray; resumePush restarts push if it was
        // stopped earlier.
        JPushInterface.setLatestNotificationNumber(this, 1);
        JPushInterface.resumePush(mContext);
    }
    public synchronized static Application context() {
        return (Application)mContext;
    }
    /**
     * Returns the instance stored in onCreate; it does not initialise anything.
     */
    public synchronized static BaseApp init() {
        return app;
    }
    /**
     * 当前进程名
     *
     * @return 进程名
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Finds the entry for this process id; returns null when none matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public UserInfoData getUserParent(){ return userInfo; }
    /**
     * isOnLine checks getUserParent first, so the && skips this call when userInfo is null.
     */
    public UserInfo getUser_2(){ return userInfo.TUser; }

    /**
     * available and onLine only set memory; setToken and set write to the cache.
     */
    public void available(UserModel intModel)
    {
        this.userModel = intModel;
    }
    public void onLine(UserInfoData intModel)
    {
        this.userInfo = intModel;
    }

    public UserModel getUserModel() { return this.userModel; }

    public boolean isOnLine() { return getUserParent() != null && getUser_2() != null ;}


    public void offLine()
    {
        // Does nothing when already signed out, so a repeated call neither logs out of IM nor
        // deletes cache twice.
        if(userInfo != null || userModel != null) {
            userInfo = null;
            userModel = null;
            RongIM.getInstance().logout();
            logout();
        }
    }
    public static UserModel getToken() {
        // Reads what setToken saved under the same key.
        return (UserModel) CacheManager.readObject(context(), "cache_user_model", 0L);
    }
    public static void setToken(UserModel model)
    {
        CacheManager.saveObject(context(), model, "cache_user_model");
    }
    public static UserInfoData get() {
        return   (UserInfoData) CacheManager.readObject(context(),"cache_user_info", 0L);
    }

    public static void set(UserInfoData info)
    {
        CacheManager.saveObject(context(), info,"cache_user_info");
    }
    /**
     * Removing both entries makes the restore in onCreate skip on the next launch.
     */
    public static void logout()
    {
        CacheManager.deleteObject(context(), "cache_user_info");
        CacheManager.deleteObject(context(), "cache_user_model");
    }

}

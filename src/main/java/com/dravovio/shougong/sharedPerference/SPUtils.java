/*
 * Stores small app settings, each in its own private preferences file opened through getSp, with
 * getEdt giving a fresh editor for that file. Getters return a fixed default when the key is
 * absent. Setters write with commit, which is synchronous, or apply, which is asynchronous, and
 * the clear methods empty the whole file. The express company info and its save timestamp share
 * one file but are written by separate calls.
 */
package com.dravovio.shougong.sharedPerference;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    /**
     * MODE_PRIVATE limits the file to this app; Android caches one instance per file name, so
     * repeated calls are cheap.
     */
    public static SharedPreferences getSp(Context context, String semFile) {
        return context.getSharedPreferences(semFile, Context.MODE_PRIVATE);
    }

    /**
     * Every call returns a new Editor, so a put and its commit or apply must be chained on the
     * same one or the change is lost.
     */
    public static SharedPreferences.Editor getEdt(Context context, String semFile) {
        return getSp(context, semFile).edit();
    }

    /* 使用APP的次数 */
    public static void saveUseAppCount(Context context, int useAppCount) {
        // commit blocks until the value is written and returns a success flag, which is ignored
        // here.
        getEdt(context, SPConsts.USE_APP).putInt(SPConsts.USE_APP_PARAMS, useAppCount).commit();
    }

    public static int getUseAppCount(Context context) {
        if (getSp(context, SPConsts.USE_APP) != null) {
            return getSp(context, SPConsts.USE_APP).getInt(SPConsts.USE_APP_PARAMS, 0);
        }
        return 0;
    }

    public static void clearUseAppCount(Context context) {
        // clear removes every key in the file, not only the count.
        getEdt(context, SPConsts.USE_APP).clear().commit();
    }


    /* 物流公司信息 */
    public static void saveExpressCompany(Context context, String expressCompanyInfo) {
        getEdt(context, SPConsts.EXPRESS_COMPANY).putString(SPConsts.EXPRESS_COMPANY_INFO_PARAMS, expressCompanyInfo).commit();
    }

    /* 存储物流公司的时间 */
    public static void saveExpressCompanySaveTimestamp(Context context) {
        // Stores wall-clock milliseconds. saveExpressCompany does not set this, so callers must
        // call both methods to keep the info and its time in step.
        getEdt(context, SPConsts.EXPRESS_COMPANY).putLong(SPConsts.EXPRESS_COMPANY_SAVE_TIMESTAMP, System.currentTimeMillis()).commit();
    }

    public static String getExpressCompany(Context context) {
        return getSp(context, SPConsts.EXPRESS_COMPANY).getString(SPConsts.EXPRESS_COMPANY_INFO_PARAMS, "");
    }

    /* 取得存储物流公司的时间 */
    public static long getExpressCompanySaveTimestamp(Context context) {
        // Returns 0 when no save time was recorded.
        return getSp(context, SPConsts.EXPRESS_COMPANY).getLong(SPConsts.EXPRESS_COMPANY_SAVE_TIMESTAMP, 0);
    }

    public static void clearExpressCompany(Context context) {
        // Removes both the info and its timestamp, since they share the file.
        getEdt(context, SPConsts.EXPRESS_COMPANY).clear().commit();
    }

    public static int getSoftKeyboardHeightLocalValue(Context context) {
        return getSp(context, SPConsts.EMOJI_KEYBOARD).getInt(SPConsts.KEY_SOFT_KEYBOARD_HEIGHT, SPConsts.SOFT_KEYBOARD_HEIGHT_DEFAULT);
    }

    public static void saveSoftKeyboardHeightLocalValue(Context context, int miniSoftKeyboardHeight) {
        // apply updates the in-memory value at once, so the getter sees it before the disk write
        // finishes.
        getEdt(context, SPConsts.EMOJI_KEYBOARD).putInt(SPConsts.KEY_SOFT_KEYBOARD_HEIGHT, miniSoftKeyboardHeight).apply();
    }

    public static void clearSoftKeyboardHeightLocalValue(Context context) {
        getEdt(context, SPConsts.EMOJI_KEYBOARD).clear().commit();
    }

    /* 黑名单检查状态 */
    public static String getBlacklistCheckStatus(Context context) {
        // Returns "1" when no status has been stored.
        return getSp(context, SPConsts.BLACKLIST_CHECK).getString(SPConsts.BLACKLIST_CHECK_PARAMS, "1");
    }

    public static void setBlacklistCheckStatus(Context context, String status) {
        getEdt(context, SPConsts.BLACKLIST_CHECK).putString(SPConsts.BLACKLIST_CHECK_PARAMS, status).apply();
    }

    public static void clearBlacklistCheckStatus(Context context) {
        getEdt(context, SPConsts.BLACKLIST_CHECK).clear().commit();
    }

    /* 请求域名 */
    public static String getRequestDomain(Context context) {
        return getSp(context, SPConsts.REQUEST_DOAMIN).getString(SPConsts.REQUEST_DOAMIN_PARAMS, "");
    }

    public static void setRequestDomain(Context context, String domain) {
        getEdt(context, SPConsts.REQUEST_DOAMIN).putString(SPConsts.REQUEST_DOAMIN_PARAMS, domain).apply();
    }

    public static void clearRequestDomain(Context context) {
        getEdt(context, SPConsts.REQUEST_DOAMIN).clear().commit();
    }

    /* IM聊天状态 */
    public static boolean getIMChatStatus(Context context) {
        return getSp(context, SPConsts.IM_CHAT_STATUS).getBoolean(SPConsts.IM_CHAT_STATUS_PARAMS, false);
    }

    public static void setIMChatStatus(Context context, boolean status) {
        getEdt(context, SPConsts.IM_CHAT_STATUS).putBoolean(SPConsts.IM_CHAT_STATUS_PARAMS, status).apply();
    }

    public static void clearIMChatStatus(Context context) {
        getEdt(context, SPConsts.IM_CHAT_STATUS).clear().commit();
    }

}

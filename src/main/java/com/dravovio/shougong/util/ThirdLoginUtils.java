package com.dravovio.shougong.util;

import android.content.Context;

import com.dravovio.shougong.AppConfig;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Third-party sign-in. The WeChat answer comes back in wxapi/WXEntryActivity, which broadcasts
 * the auth code to the login screens.
 */
public class ThirdLoginUtils {

    private ThirdLoginUtils() {
    }

    /**
     * Asks WeChat for a user-info auth code.
     */
    public static void wechatAuth(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.WECHAT_APP_ID, true);
        api.registerApp(AppConfig.WECHAT_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }
}

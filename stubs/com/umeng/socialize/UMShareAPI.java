/*
 * Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (host service, not served): the
 * single instance the app asks for at start.
 */
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }
}

/*
 * Stand-in for Umeng share's com.umeng.socialize.PlatformConfig (host service, not served): no
 * sharing client exists here, so the app keys the app sets are not needed.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}

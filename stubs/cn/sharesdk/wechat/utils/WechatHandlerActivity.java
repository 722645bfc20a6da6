/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity (host service, not
 * served): the plain Activity the app's wxapi.WXEntryActivity extends; the app handles the
 * WeChat callback itself.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
}

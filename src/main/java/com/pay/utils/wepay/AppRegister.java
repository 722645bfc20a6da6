/*
 * Broadcast receiver that, for each broadcast it receives, creates a WeChat SDK API object and
 * registers the app id shared with WePayUtils.
 */
package com.pay.utils.wepay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**微信支付注册*/
public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
		msgApi.registerApp(WePayUtils.APP_ID);
	}
}

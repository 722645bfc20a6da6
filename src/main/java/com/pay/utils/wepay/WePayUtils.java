/*
 * Sends WeChat payment requests. getInstance keeps one shared instance bound to the first
 * activity. toPay copies server-supplied fields from a JSON object into a payment request and
 * sends it. Errors are reported, with a toast, to an optional listener set through
 * setWepayListener.
 */
package com.pay.utils.wepay;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/***
 * 微信支付工具类
 **/

public class WePayUtils {

	static final String APP_ID = "YOUR_WECHAT_APP_ID";

	public static WePayUtils wePayUtils;

	private IWXAPI api;
	public Activity activity;


	/**
	 * Once an instance exists, the activity passed to later calls is ignored.
	 */
	public static WePayUtils getInstance(Activity activity) {
		if(wePayUtils == null) {
			wePayUtils = new WePayUtils(activity);
		}
		return wePayUtils;
	}
	public WePayUtils(Activity context) {
		this.activity = context;
		api = WXAPIFactory.createWXAPI(context,APP_ID);

	}

	public void toPay(JSONObject data) {

		// A missing key makes getString throw, so control goes to the catch, which reports
		// payException to the listener.
		try{
			if(data != null){
				PayReq req = new PayReq();
				req.appId = data.getString("appid");
				req.partnerId = data.getString("partnerid");
				req.prepayId = data.getString("prepayid");
				req.nonceStr = data.getString("noncestr");
				req.timeStamp = data.getString("timestamp");
				req.packageValue = data.getString("package");
				req.sign = data.getString("sign");
				req.extData = "app data"; // optional
				toRigisterPay(req);
			}else {
				if (wepayListener!= null){
					Toast.makeText(activity,"支付参数错误",Toast.LENGTH_SHORT).show();
					wepayListener.payFail("返回错误"+data.getString("retmsg"));
				}

			}
		}catch(Exception e){
			e.printStackTrace();
			if (wepayListener!= null){
				wepayListener.payException("返回错误"+ e.getMessage());
				Toast.makeText(activity,"支付参数错误",Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * The app id is registered again before every send, not only at construction.
	 */
	private void toRigisterPay(PayReq req) {
		api.registerApp(APP_ID);
		api.sendReq(req);
	}

	public WepayListener wepayListener;

	public void setWepayListener(WepayListener wepayListener) {
		this.wepayListener = wepayListener;
	}

	public interface WepayListener{
		void payException(String e);
		void payFail(String e);
	}

}

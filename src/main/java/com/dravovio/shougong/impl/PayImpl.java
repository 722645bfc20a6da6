/*
 * Starts Alipay and WeChat Pay payments by asking the server to create an order, handing the
 * returned order data to the matching payment helper, and then passing the raw order string to a
 * caller-set callback. Both flows compose the Api.connect() call with RxHelper.handleResult and
 * subscribe an RxSubscriber bound to the Activity. The same Activity is also given to the payment
 * helpers and used for the error Toast. A failure is reported twice: once as a short Toast with
 * the message, and once to the callback if one is set.
 */
package com.dravovio.shougong.impl;

import android.app.Activity;
import android.widget.Toast;

import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.interf.PayInterface;
import com.dravovio.shougong.model.AliPay;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.pay.utils.alipay.AlipayUtils;
import com.pay.utils.wepay.WePayUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayImpl implements PayInterface {
    /**
     * Notified of the Alipay order flow; while it is null, only the Toast reports errors.
     */
    private InterfaceCallback<String> mAlipayCallback;
    private InterfaceCallback<String> wechatPayCallback;

    public void setAlipayCallback(InterfaceCallback<String> mAlipayCallback) {
        this.mAlipayCallback = mAlipayCallback;
    }

    public void setWechatPayCallback(InterfaceCallback<String> wechatPayCallback) {
        this.wechatPayCallback = wechatPayCallback;
    }

    @Override
    public void alipay(Activity context, AliPay aliPay) {
        // 支付宝 支付
        Api.connect().alipay2Order(aliPay)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (mAlipayCallback != null) {
                            mAlipayCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String orderResult) {
                        // 支付宝
                        AlipayUtils.getInstance(context).pay(orderResult);
                        if (mAlipayCallback != null) {
                            mAlipayCallback._onNext(orderResult);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error text is shown to the user whether or not a callback is
                        // registered.
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        if (mAlipayCallback != null) {
                            mAlipayCallback._onError(message);
                        }
                    }
                });
    }

    @Override
    public void wechatPay(Activity context, String body, String attach, String out_trade_no, String total_fee, String spbill_create_ip) {
        // The five order fields go to the server as separate strings in this order, and total_fee
        // is passed as text without conversion here.
        Api.connect().wechatPay2Order(
                body,
                attach,
                out_trade_no,
                total_fee,
                spbill_create_ip
        ).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (wechatPayCallback != null) {
                            wechatPayCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String orderResult) {
                        // the order result is a JSON array whose first element holds the payment parameters
                        try {
                            // Only index 0 is used, and any further elements are ignored; an empty
                            // array, non-array text or a non-object first element throws
                            // JSONException.
                            JSONObject jsonObject = new JSONArray(orderResult).getJSONObject(0);
                            WePayUtils.getInstance(context).toPay(jsonObject);
                        } catch (JSONException e) {
                            // On a parse failure the WeChat helper is never started, yet execution
                            // continues to the callback below.
                            e.printStackTrace();
                        }
                        // The raw string is forwarded whether or not toPay ran, so a callback
                        // cannot tell a parse failure from this event alone.
                        if (wechatPayCallback != null) {
                            wechatPayCallback._onNext(orderResult);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        if (wechatPayCallback != null) {
                            wechatPayCallback._onError(message);
                        }
                    }
                });
    }
}

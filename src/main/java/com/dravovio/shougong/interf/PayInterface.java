/*
 * Declares two payment calls on an Activity: one takes an AliPay model, the other takes WeChat
 * order fields one by one, including the sign.
 */
package com.dravovio.shougong.interf;

import android.app.Activity;

import com.dravovio.shougong.model.AliPay;

/**
 * 支付接口
 */
public interface PayInterface {
    void alipay(final Activity act, AliPay aliPay);

    void wechatPay(final Activity act, final String appid, final String partnerid, final String prepayid, final String noncestr, final String sign);
}

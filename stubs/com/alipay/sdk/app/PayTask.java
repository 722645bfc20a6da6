/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (host service), used by the app's
 * com.pay.utils.alipay code. There is no Alipay on this host: every payment answers resultStatus
 * 4000 (order payment failed), so nothing is ever paid. No order string is checked or trusted.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String STATUS = "4000";
    private static final String MEMO = "支付宝不可用，支付未完成";

    public PayTask(Activity activity) {
    }

    /** Old form: "resultStatus={4000};memo={...};result={}". */
    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + STATUS + "};memo={" + MEMO + "};result={}";
    }

    /** Map form with the keys resultStatus, memo and result. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS);
        result.put("memo", MEMO);
        result.put("result", "");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}

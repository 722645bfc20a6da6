/*
 * Runs an Alipay payment and reports the outcome on the main thread. pay starts a worker thread
 * named alipay that waits in PayTask.payV2, then posts the result map to the main looper. There
 * handleResult calls the listener, and shows a toast for any result but success. Because
 * getInstance swaps the shared instance per Activity, the listener must be set on the instance
 * returned for the current Activity.
 */
package com.pay.utils.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/***
 * 支付宝支付工具类: 把服务端签好的订单串交给支付宝 PayTask, 结果通过 AlipayListener 回到主线程.
 * 只有 resultStatus 为 9000 才算支付成功, 其余 (处理中、取消、失败) 都算未支付.
 **/
public class AlipayUtils {

    static final String STATUS_SUCCESS = "9000";

    private static AlipayUtils alipayUtils;

    private final Activity activity;
    private AlipayListener alipayListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 每个 Activity 一个实例: 换了 Activity 就换新实例, 之前设置的监听随旧实例作废.
     */
    public static synchronized AlipayUtils getInstance(Activity activity) {
        if (alipayUtils == null || alipayUtils.activity != activity) {
            alipayUtils = new AlipayUtils(activity);
        }
        return alipayUtils;
    }

    private AlipayUtils(Activity activity) {
        this.activity = activity;
    }

    public void setAlipayListener(AlipayListener alipayListener) {
        this.alipayListener = alipayListener;
    }

    /**
     * PayTask 会阻塞, 所以在子线程里调用.
     */
    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                // Posted to the main looper so the listener and the Toast run on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(result);
                    }
                });
            }
        }, "alipay").start();
    }

    void handleResult(Map<String, String> result) {
        // A null map or a missing resultStatus is treated as not paid.
        String status = result == null ? null : result.get("resultStatus");
        if (STATUS_SUCCESS.equals(status)) {
            if (alipayListener != null) {
                alipayListener.paySuccess();
            }
        } else {
            String memo = result == null ? null : result.get("memo");
            // No toast for a finishing Activity, but the listener is still called.
            if (!activity.isFinishing()) {
                // Falls back to a fixed message when memo is null or empty.
                Toast.makeText(activity, TextUtils.isEmpty(memo) ? "支付未完成" : memo, Toast.LENGTH_SHORT).show();
            }
            if (alipayListener != null) {
                alipayListener.payFail();
            }
        }
    }

    public interface AlipayListener {
        void getVersion(String version);

        void paySuccess();

        void payFail();
    }
}

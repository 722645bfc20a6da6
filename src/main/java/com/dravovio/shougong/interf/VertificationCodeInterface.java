/*
 * Pairs sending a code to a phone, with a TextView for the countdown, and cancelling that
 * countdown.
 */
package com.dravovio.shougong.interf;

import android.content.Context;
import android.widget.TextView;

/**
 *
 * 获取验证码接口
 */
public interface VertificationCodeInterface {
    void onSend(final Context context, final TextView timerDownTxt, String phone);

    void onDestroySubscription();
}

/*
 * Shows a centred custom toast with an icon and a message. create inflates dialog_notice and wraps
 * it in a separate inner Toast. Every show overload ends in show(String, int, int), which sets the
 * icon and text on that view and then shows the inner toast; the NToast object itself is never
 * shown. build caches the first instance in a static field, so later callers reuse its views and
 * its context.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovio.shougong.R;

/**
 * 自定义吐司
 */

public class NToast extends Toast {

    private ImageView logo;
    private TextView message;
    private Toast toast;
    private static NToast nToasts;
    private Context context;

    public NToast(Context context) {
        super(context);
        this.context = context;
        create(context);
    }

    /**
     * 获得NToast实例
     */
    public static NToast build(Context context) {
        // Once nToasts is set it is returned as it is, so the context passed on later calls is
        // ignored.
        if (nToasts == null) {
            synchronized (NToast.class) {
                nToasts = new NToast(context);
            }
        }
        return nToasts;
    }

    public NToast create(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        logo = view.findViewById(R.id.dialog_alert_logo);
        message = view.findViewById(R.id.dialog_alert_message);
        toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return this;
    }

    private NToast setLogo(int resId) {
        logo.setImageResource(resId);
        return this;
    }

    public void show(String msg, int durations, int resId) {
        this.setLogo(resId);
        message.setText(msg);
        toast.setDuration(durations);//Toast.LENGTH_SHORT  or Toast.LENGTH_LONG
        toast.show();
    }

    /**
     * true picks the success icon and false the exclamation icon; overloads without a duration
     * pass 0, which is Toast.LENGTH_SHORT.
     */
    public void show(String msg, int durations, boolean result){
        this.show(msg, durations,
                result ? R.drawable.warnning_success : R.drawable.warnning_exclamation_point);
    }

    public void show(int resId, boolean result) {
        this.show(context.getString(resId), result);
    }

    public void show(String msg, boolean result) {
        this.show(msg, 0, result);
    }

    public void show(int resId) {
        this.show(context.getString(resId));
    }

    public void show(String msg) {
        this.show(msg, 0, false);
    }

    public void show(String msg, int resId) {
        this.show(msg, 0, resId);
    }

}

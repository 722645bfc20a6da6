/*
 * EditText that reports the Back key to a BackListener while the soft keyboard is open, through
 * onKeyPreIme.
 */
package com.aldenex.lib.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 能收到返回键的输入框: 软键盘打开时返回键先到这里 (onKeyPreIme), 抬起时通知 BackListener,
 * 用来收起表情面板或关闭界面.
 */
public class ImmBackEditText extends AppCompatEditText {

    /**
     * When this is null, Back is not reported.
     */
    private BackListener backListener;

    public interface BackListener {
        void back(EditText editText);
    }

    public ImmBackEditText(Context context) {
        super(context);
    }

    public ImmBackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImmBackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is reported, so one press notifies once. The event still goes to super
        // afterwards, so the keyboard handles Back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backListener != null) {
            backListener.back(this);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}

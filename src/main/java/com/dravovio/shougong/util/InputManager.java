/*
 * Shows, hides and measures the soft keyboard for one Activity at a time through a single shared
 * instance. init points that instance at the latest Activity, so every other method acts on
 * whichever window was passed last; getSoftKeyboardHeight also stores any positive measured height
 * through SPUtils.
 */
package com.dravovio.shougong.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dravovio.shougong.sharedPerference.SPUtils;

/**
 * 软键盘管理类
 */
public class InputManager {

    private Activity context;

    private InputMethodManager imm;

    /**
     * Public and static, so it keeps the last Activity passed to init until init is called again.
     */
    public static InputManager inputManager;

    private InputManager(Activity context) {
        this.context = context;
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The same instance is returned each time; it is pointed at the Activity passed in the
     * latest call.
     */
    public static InputManager init(Activity context) {
        synchronized (InputManager.class) {
            if (inputManager == null) {
                inputManager = new InputManager(context);
            } else {
                inputManager.context = context;
                inputManager.imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
        }
        return inputManager;
    }

    public void toggleleShowSoftInput() {
        // Flips the keyboard's state: hidden becomes shown and shown becomes hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void showSoftInput() {
        View focusView = context.getWindow().getCurrentFocus();
        // Nothing happens when no view in the window has focus, since the keyboard needs a target
        // view.
        if (null != focusView)
            imm.showSoftInput(focusView, 0);
    }

    public void showSoftInput(View focusView) {
        imm.showSoftInput(focusView, 0);
    }

    public void hideSoftInput(View focusView) {
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    public void hideSoftInput() {
        View focusView = context.getWindow().getCurrentFocus();
        if (null != focusView)
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public int getSoftKeyboardHeight() {
        Rect r = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        int di = r.bottom - r.top;
        int av = getAvailableScreenHeight(context);
        // Example: screen 1920, visible frame 1100 and bar height 72 give 1920 - 1100 - 72 = 748
        // pixels; when the keyboard closes the visible frame grows and the result shrinks.
        int soft = av - di - TDevice.getBarHeight();

        Log.e("TAG-di",di+"");
        Log.e("TAG-av",av+"");
        Log.e("TAG-so",soft+"");

        // Only positive heights are saved, so a closed keyboard does not overwrite the stored
        // height.
        if (soft > 0)
            SPUtils.saveSoftKeyboardHeightLocalValue(context, soft);
        return soft;
    }

    public boolean isSoftKeyboardShown() {
        // Any nonzero height counts as shown, and each call also runs the save step of
        // getSoftKeyboardHeight.
        return getSoftKeyboardHeight() != 0;
    }

    public static int getAvailableScreenHeight(Activity context){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
}

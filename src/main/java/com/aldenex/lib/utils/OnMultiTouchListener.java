/*
 * Counts taps on a view and reports the total once taps stop, using a delay on a main-thread
 * Handler. Each DOWN within the double-tap timeout of the previous DOWN adds to the count, and
 * each extra pointer adds one more. A move beyond touch slop or a CANCEL resets the count. Each UP
 * schedules the report one timeout later with a copy of that UP event, and a new DOWN cancels the
 * scheduled report, so only the last UP of a burst fires.
 */
package com.aldenex.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 多次触摸监听: 相邻两次按下间隔不超过双击时长算作连击, 同时按下的手指也各算一次;
 * 停止点击后回调一次总次数 (2 为双击或双指轻点). 拖动会打断计数.
 * 不消费事件, 被监听的 View 照常翻页和点击.
 */
public abstract class OnMultiTouchListener implements View.OnTouchListener {

    private int count = 0;
    private long lastDownTime = 0;
    private float downX;
    private float downY;
    private MotionEvent lastEvent;
    private Runnable pending;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void onMultiTouch(View v, MotionEvent event, int count);

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        int timeout = ViewConfiguration.getDoubleTapTimeout();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The gap is measured between DOWN times: if the timeout were 300 ms, DOWNs 150 ms
                // apart keep counting, while DOWNs 400 ms apart start again at 1.
                if (event.getEventTime() - lastDownTime > timeout) {
                    count = 0;
                }
                count++;
                lastDownTime = event.getEventTime();
                downX = event.getX();
                downY = event.getY();
                cancelPending();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                count++;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    reset();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (count > 0) {
                    cancelPending();
                    // Copied because the framework reuses the event it passes in; the copy is
                    // recycled after the callback, so onMultiTouch must not keep it.
                    lastEvent = MotionEvent.obtain(event);
                    pending = new Runnable() {
                        @Override
                        public void run() {
                            // State is cleared before the callback, so a callback that starts a
                            // new gesture sees a fresh count.
                            int taps = count;
                            MotionEvent e = lastEvent;
                            pending = null;
                            lastEvent = null;
                            count = 0;
                            onMultiTouch(v, e, taps);
                            e.recycle();
                        }
                    };
                    handler.postDelayed(pending, timeout);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
        // Returning false leaves the view's own handling in place; MOVE and UP only reach this
        // listener if the view consumes the DOWN.
        return false;
    }

    private void reset() {
        count = 0;
        cancelPending();
    }

    private void cancelPending() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }
    }
}

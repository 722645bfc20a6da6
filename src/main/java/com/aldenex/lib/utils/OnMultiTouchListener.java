package com.aldenex.lib.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 连击监听: 相邻两次按下间隔不超过双击时长算作连击, 停止点击后回调一次点击次数
 * (2 为双击). 拖动会打断连击. 不消费事件, 被监听的 View 照常翻页和点击.
 */
public abstract class OnMultiTouchListener implements View.OnTouchListener {

    private int count = 0;
    private long lastDownTime = 0;
    private float downX;
    private float downY;
    private MotionEvent lastEvent;
    private Runnable pending;

    public abstract void onMultiTouch(View v, MotionEvent event, int count);

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        int timeout = ViewConfiguration.getDoubleTapTimeout();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getEventTime() - lastDownTime > timeout) {
                    count = 0;
                }
                count++;
                lastDownTime = event.getEventTime();
                downX = event.getX();
                downY = event.getY();
                cancelPending(v);
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    reset(v);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (count > 0) {
                    cancelPending(v);
                    lastEvent = MotionEvent.obtain(event);
                    pending = new Runnable() {
                        @Override
                        public void run() {
                            int taps = count;
                            MotionEvent e = lastEvent;
                            pending = null;
                            lastEvent = null;
                            count = 0;
                            onMultiTouch(v, e, taps);
                            e.recycle();
                        }
                    };
                    v.postDelayed(pending, timeout);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                reset(v);
                break;
            default:
                break;
        }
        return false;
    }

    private void reset(View v) {
        count = 0;
        cancelPending(v);
    }

    private void cancelPending(View v) {
        if (pending != null) {
            v.removeCallbacks(pending);
            pending = null;
        }
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }
    }
}

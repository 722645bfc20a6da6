/*
 * ViewPager whose touch handling catches IllegalArgumentException from the base class, so a bad
 * multi-touch event is dropped.
 */
package com.aldenex.lib.widget.guidePager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 引导页用的 ViewPager: 多指触摸时 ViewPager 偶尔抛出的 "pointerIndex out of range" 被忽略.
 */
public class CompatibleViewPager extends ViewPager {

    public CompatibleViewPager(Context context) {
        super(context);
    }

    public CompatibleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // On the exception, the event counts as not intercepted here and as not consumed in
            // onTouchEvent; only that one event is lost.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

/*
 * A ViewPager whose swipe paging can be switched off; it starts off, so pages change only through
 * code such as setCurrentItem.
 */
package com.flyco.tablayout.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭手势滑动的 ViewPager (主界面各 Tab 只通过底部菜单切换). 默认不能滑动.
 */
public class ScrollViewPager extends ViewPager {

    private boolean isScrollable = false;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollable() {
        return isScrollable;
    }

    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, the short-circuit skips the superclass, so no drag is ever
        // intercepted or handled and the touch passes on untouched.
        return isScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScrollable && super.onTouchEvent(ev);
    }
}

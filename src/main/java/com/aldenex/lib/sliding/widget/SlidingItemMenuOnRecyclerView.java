/*
 * Adds a swipe-to-reveal menu to list rows by installing a touch listener that scrolls the touched
 * row horizontally. The listener tracks one gesture at a time. ACTION_DOWN records the start point
 * and the row under the finger. ACTION_MOVE decides whether the gesture is a horizontal drag and
 * claims it; from then on onTouchEvent scrolls the row and, on release, animates it fully open or
 * shut. At most one row is remembered as open, and a touch anywhere except that row's menu closes
 * it and swallows the rest of the gesture.
 */
package com.aldenex.lib.sliding.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 列表项左滑显示菜单 (如删除按钮).
 * 列表项的根布局是横向布局: 第一个子 View 是占满整行的内容, 其后的子 View 是排在屏幕外右侧的菜单.
 * 左滑把根布局 scrollX 到菜单宽度, 右滑或点击别处收回.
 */
public class SlidingItemMenuOnRecyclerView extends RecyclerView {

    public SlidingItemMenuOnRecyclerView(Context context) {
        this(context, null);
    }

    public SlidingItemMenuOnRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingItemMenuOnRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every instance installs its own listener, so rows swipe with no extra setup.
        addOnItemTouchListener(new OnSwipeItemTouchListener(context));
    }

    /**
     * 可以加到任意 RecyclerView 上的左滑菜单手势.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private static final int ANIMATION_DURATION = 200;

        private final int mTouchSlop;
        private final int mMinFlingVelocity;
        private RecyclerView mAttachedRecyclerView;
        private VelocityTracker mVelocityTracker;
        /** 当前手指下的列表项 */
        private View mTouchItem;
        /** 已展开菜单的列表项 */
        private View mOpenedItem;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private boolean mDragging;
        /**
         * True from a DOWN that closed an open menu until that gesture's UP or CANCEL; while it is
         * set, onTouchEvent ignores events.
         */
        private boolean mSwallow;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = configuration.getScaledTouchSlop();
            // Four times the system minimum fling speed, so only a clear flick overrides the
            // halfway rule on release.
            mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Registered lazily, because the listener only learns its RecyclerView from the first
            // event.
            attach(rv);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = mLastX = e.getX();
                    mDownY = e.getY();
                    mDragging = false;
                    mSwallow = false;
                    // Null when the finger is on no row; the drag checks then do nothing.
                    mTouchItem = rv.findChildViewUnder(e.getX(), e.getY());
                    obtainVelocity(e);
                    // A touch on the open row's menu area is not intercepted, so the menu buttons
                    // still get their clicks.
                    if (mOpenedItem != null && (mTouchItem != mOpenedItem || !isOnMenu(mOpenedItem, e.getX()))) {
                        // 已有展开的菜单时, 点别处只收回菜单
                        smoothScrollTo(mOpenedItem, 0);
                        mOpenedItem = null;
                        mSwallow = true;
                        // Returning true routes the rest of this gesture to onTouchEvent, where
                        // mSwallow discards it.
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    obtainVelocity(e);
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    // A drag starts only on rows that have a menu, once horizontal travel passes
                    // the touch slop and exceeds vertical travel; steeper moves are left to the
                    // list for scrolling.
                    if (mTouchItem != null && getMenuWidth(mTouchItem) > 0
                            && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mDragging = true;
                        // Resetting the last x here makes the first scroll step start from this
                        // point, not from the DOWN position.
                        mLastX = e.getX();
                        if (rv.getParent() != null) {
                            // Stops outer containers from taking the horizontal gesture once it is
                            // claimed.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Reached only when no drag was claimed; the tracker is released for the next
                    // gesture.
                    recycleVelocity();
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (mSwallow) {
                if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    mSwallow = false;
                    recycleVelocity();
                }
                return;
            }
            if (!mDragging || mTouchItem == null) {
                return;
            }
            obtainVelocity(e);
            int menuWidth = getMenuWidth(mTouchItem);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Finger motion is applied inverted: moving left by 30 px raises scrollX by 30
                    // and reveals more of the menu, and the clamp keeps it between closed (0) and
                    // fully open.
                    int scrollX = (int) (mTouchItem.getScrollX() + mLastX - e.getX());
                    mTouchItem.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                    mLastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Velocity is in pixels per second; a negative value means the finger moved
                    // left.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = mVelocityTracker.getXVelocity();
                    boolean open;
                    if (Math.abs(xVelocity) > mMinFlingVelocity) {
                        open = xVelocity < 0;
                    } else {
                        // A slow release goes by position: with a 240 px menu, scrollX 130 is past
                        // 120 and opens, while 100 closes.
                        open = mTouchItem.getScrollX() > menuWidth / 2;
                    }
                    smoothScrollTo(mTouchItem, open ? menuWidth : 0);
                    // Dragging the open row shut, or opening another row, replaces the remembered
                    // row.
                    mOpenedItem = open ? mTouchItem : null;
                    mDragging = false;
                    recycleVelocity();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * 列表项被回收或删除时把它收回, 免得复用的 View 带着展开的菜单.
         */
        private void attach(RecyclerView rv) {
            // Adds one listener per RecyclerView; switching to a different list adds another
            // listener there.
            if (mAttachedRecyclerView == rv) {
                return;
            }
            mAttachedRecyclerView = rv;
            rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    // Resets every detached row, so a view reused for another position never
                    // appears half-open.
                    view.scrollTo(0, 0);
                    // Forgets the open row once it leaves the window, so a later tap is not spent
                    // closing a row that is no longer shown.
                    if (view == mOpenedItem) {
                        mOpenedItem = null;
                    }
                }
            });
        }

        /**
         * 菜单宽度: 子 View 超出列表项宽度的部分.
         */
        static int getMenuWidth(View item) {
            if (!(item instanceof ViewGroup)) {
                return 0;
            }
            ViewGroup group = (ViewGroup) item;
            int right = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Children marked GONE do not count toward the menu width.
                if (child.getVisibility() != View.GONE) {
                    right = Math.max(right, child.getRight());
                }
            }
            // Width beyond the row's bounds: content 1080 px wide followed by a 240 px button ends
            // at 1320, and with no right padding and a 1080 px row this gives 240. Rows whose
            // children fit give 0 and cannot be swiped.
            return Math.max(0, right + group.getPaddingRight() - group.getWidth());
        }

        private static boolean isOnMenu(View item, float x) {
            // x is in list coordinates, like getRight: for a row ending at 1080 with a 240 px
            // menu, x from 840 onward counts as the menu.
            return x >= item.getRight() - getMenuWidth(item);
        }

        private static void smoothScrollTo(View item, int x) {
            // Animates the view's scrollX property over 200 ms, the same value the drag changes.
            ObjectAnimator.ofInt(item, "scrollX", item.getScrollX(), x).setDuration(ANIMATION_DURATION).start();
        }

        private void obtainVelocity(MotionEvent e) {
            if (mVelocityTracker == null) {
                // Obtained lazily, because the tracker is recycled at the end of each gesture.
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(e);
        }

        private void recycleVelocity() {
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
        }
    }
}

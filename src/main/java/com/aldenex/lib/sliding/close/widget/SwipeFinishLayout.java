/*
 * Wraps an activity's window content so it can be dragged right from the left edge with
 * ViewDragHelper, and finishes the activity once the content leaves the screen. attachToActivity
 * must run first: until then touches get plain FrameLayout handling. During a drag the helper
 * moves the content, onViewPositionChanged records how far it went, and drawChild shades the
 * uncovered strip. On release the helper settles the content to 0 or full width, frame by frame,
 * through mSettleRunnable.
 */
package com.aldenex.lib.sliding.close.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包住 Activity 内容的布局: 从左边缘向右拖动内容, 松手时超过三分之一宽度 (或快速右滑) 就关闭 Activity.
 */
public class SwipeFinishLayout extends FrameLayout {

    /**
     * With a 1080 px wide layout the release threshold is 360 px.
     */
    private static final float FINISH_PERCENT = 1f / 3;
    private static final int SHADOW_COLOR = 0x99000000;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnableGesture = true;
    /**
     * Share of the width the content has moved, from 0 to 1; it drives both the shade and the
     * finish check.
     */
    private float mScrollPercent;

    public SwipeFinishLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only touches that start at the left edge count as edge touches, and tryCaptureView
        // requires one.
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 把 DecorView 原来的内容移入本布局, 再把本布局放回 DecorView.
     */
    public void attachToActivity(Activity activity) {
        // A second call returns early so the content is not moved twice.
        if (mActivity != null) {
            return;
        }
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is the window's existing content root; it has to leave the decor
        // before it can be added here, because a view can have only one parent.
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        mContentView = content;
        // Added last, this layout now holds the content, so moving the content child moves the
        // whole screen.
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        mEnableGesture = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Before attachToActivity, or with the gesture off, touches get plain FrameLayout
        // handling.
        if (!mEnableGesture || mContentView == null) {
            return super.onInterceptTouchEvent(event);
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // 多指时 ViewDragHelper 偶尔会取不到指针
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnableGesture || mContentView == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Returns true so the helper keeps receiving the rest of the gesture.
        return true;
    }

    /** 松手后逐帧移动内容, 直到回到原位或完全滑出 */
    private final Runnable mSettleRunnable = new Runnable() {
        @Override
        public void run() {
            // continueSettling(false) advances the settle by one step; the runnable reposts itself
            // each frame until the settle reports done.
            if (mDragHelper.continueSettling(false)) {
                postOnAnimation(this);
            }
        }
    };

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        // Shades only once the content child has moved right.
        if (child == mContentView && mScrollPercent > 0) {
            // 内容左侧画渐淡的遮罩
            int alpha = (int) (((SHADOW_COLOR >>> 24) & 0xff) * (1 - mScrollPercent));
            canvas.save();
            // Clips to the strip left of the content, which is the area the drag has uncovered.
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            // alpha << 24 is black at the alpha computed above, 153 * (1 - percent): 153 at rest,
            // 76 at half width, fading to 0 at full width.
            canvas.drawColor(alpha << 24);
            canvas.restore();
        }
        return ret;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Captures only the content, and only for a pointer that touched the left edge, so
            // drags that start mid-screen reach the children.
            return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range for the content lets the helper treat horizontal moves as drags.
            return child == mContentView ? getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left between 0 and the width, so the content cannot move left of its place or
            // past the right edge.
            return Math.min(getWidth(), Math.max(0, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Returning the current top blocks vertical movement.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Guarded so a zero-width layout gives 0 instead of dividing by zero.
            mScrollPercent = getWidth() == 0 ? 0 : Math.abs((float) left / getWidth());
            invalidate();
            // Reaching 1 means the content is fully off-screen; isFinishing keeps finish from
            // running twice, and overridePendingTransition(0, 0) drops the exit animation because
            // nothing is left on screen to animate.
            if (mScrollPercent >= 1 && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int left = releasedChild.getLeft();
            // A fast right fling finishes at any distance; otherwise a release that is not moving
            // left must be past a third. With width 1080, xvel 0 and left 400 finishes, while a
            // slow leftward release at left 500 returns to 0.
            boolean finish = xvel > mDragHelper.getMinVelocity() || (xvel >= 0 && left > getWidth() * FINISH_PERCENT);
            // Returns true while motion remains, so the frame loop starts only when there is
            // distance to cover.
            if (mDragHelper.settleCapturedViewAt(finish ? getWidth() : 0, 0)) {
                postOnAnimation(mSettleRunnable);
            }
        }
    }
}

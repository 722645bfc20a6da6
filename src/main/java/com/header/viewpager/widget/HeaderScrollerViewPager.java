/*
 * Shares one vertical gesture between a collapsible header and the current page's scrollable view.
 * onMeasure works out maxY and makes the layout taller by that much. On each vertical move,
 * dispatchTouchEvent either shifts this layout's own scroll offset or lets the children scroll.
 * When it takes the gesture over it sends them a copied CANCEL, and a copied DOWN when it hands it
 * back. A release while the header was moving becomes a fling run by mFlingStep, and every offset
 * change goes through the clamped scrollTo.
 */
package com.header.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 头部可收起的纵向布局: 第一个子 View 是头部, 其后是 Tab 和 ViewPager. 头部收起到它的 minHeight 为止.
 * 向上滑先收起头部, 收起后由当前页面的可滚动 View 接着滚动; 向下滑时页面到顶后再展开头部.
 * 布局比自身高出可收起的高度, 头部收起时下面的内容正好占满.
 */
public class HeaderScrollerViewPager extends LinearLayout {

    /**
     * 头部滚动位置变化时回调, currentY 在 0 到 maxY (可收起的高度) 之间.
     */
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper mScrollable = new ScrollableHelper();
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private OnScrollListener onScrollListener;

    private View mHeadView;
    private int mHeadHeight;
    /**
     * How far the layout can scroll: header height minus the header's minimum height, recomputed
     * on every measure.
     */
    private int maxY = 0;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mVerticalDrag;
    /** 本次手势正在移动头部, 子 View 已收到 CANCEL */
    private boolean mConsuming;
    /**
     * True when the DOWN landed on the visible header, which lets a downward drag expand the
     * header even when the page is not at its top.
     */
    private boolean mIsClickHead;
    private int mLastScrollerY;

    public HeaderScrollerViewPager(Context context) {
        this(context, null);
    }

    public HeaderScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setCurrentScrollableContainer(ScrollableHelper.ScrollableContainer scrollableContainer) {
        mScrollable.setCurrentScrollableContainer(scrollableContainer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mHeadView = getChildCount() > 0 ? getChildAt(0) : null;
        if (mHeadView != null) {
            // Measured with an unspecified height so the header's full natural height is known,
            // whatever space the layout itself is given.
            measureChildWithMargins(mHeadView, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            mHeadHeight = mHeadView.getMeasuredHeight();
        } else {
            mHeadHeight = 0;
        }
        // 头部的 minHeight 部分不收起 (留给盖在上面的标题栏)
        maxY = mHeadView == null ? 0 : Math.max(0, mHeadHeight - mHeadView.getMinimumHeight());
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Example: the parent gives 1000, the header is 400 with a minimum of 100, so maxY is
            // 300 and the layout is 1300 tall; scrolled by 300, the 100 left of the header plus
            // the 900 below it fill the 1000 on screen.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float currentX = ev.getX();
        float currentY = ev.getY();
        obtainVelocityTracker(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = currentX;
                mDownY = mLastY = currentY;
                mVerticalDrag = false;
                mConsuming = false;
                mIsClickHead = currentY + getScrollY() <= mHeadHeight;
                // Stops a running fling; the pending mFlingStep then finds computeScrollOffset
                // false and ends.
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = mLastY - currentY;
                mLastY = currentY;
                // Until the finger passes the touch slop, and more vertically than sideways, moves
                // go to the children untouched.
                if (!mVerticalDrag) {
                    float shiftX = Math.abs(currentX - mDownX);
                    float shiftY = Math.abs(currentY - mDownY);
                    if (shiftY > mTouchSlop && shiftY > shiftX) {
                        mVerticalDrag = true;
                    } else {
                        break;
                    }
                }
                // 正值为手指上移 (收起头部), 负值为手指下移
                boolean moveHead = (deltaY > 0 && getScrollY() < maxY)
                        || (deltaY < 0 && getScrollY() > 0 && (mScrollable.isTop() || mIsClickHead));
                if (moveHead) {
                    if (!mConsuming) {
                        mConsuming = true;
                        // The children get one copied CANCEL per takeover, so they drop the press
                        // or scroll they had begun.
                        dispatchCopy(ev, MotionEvent.ACTION_CANCEL);
                    }
                    // Rounded half away from zero, so 2.6 becomes 3 and -2.6 becomes -3; scrollBy
                    // goes through the overridden scrollTo, so the offset never leaves 0 to maxY.
                    scrollBy(0, (int) (deltaY + (deltaY > 0 ? 0.5f : -0.5f)));
                    return true;
                } else if (mConsuming) {
                    // 头部到位, 余下的手势交给子 View
                    mConsuming = false;
                    // A copied DOWN starts a fresh gesture in the children at the current point,
                    // since their earlier one was cancelled.
                    dispatchCopy(ev, MotionEvent.ACTION_DOWN);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mConsuming) {
                    mConsuming = false;
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    // Negated so a positive value means an upward fling, the same sign as a
                    // growing scroll offset.
                    float yVelocity = -mVelocityTracker.getYVelocity();
                    if (Math.abs(yVelocity) > mMinimumVelocity) {
                        mLastScrollerY = getScrollY();
                        mScroller.fling(0, getScrollY(), 0, (int) yVelocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                        removeCallbacks(mFlingStep);
                        postOnAnimation(mFlingStep);
                    }
                    recycleVelocityTracker();
                    // The release is not passed on, because the children were already cancelled.
                    return true;
                }
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void dispatchCopy(MotionEvent ev, int action) {
        // Works on a copy so the original keeps its action, and calls the superclass dispatch so
        // the copy skips the handling above.
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }

    /** 松手后逐帧推进甩动 */
    private final Runnable mFlingStep = new Runnable() {
        @Override
        public void run() {
            if (!mScroller.computeScrollOffset()) {
                return;
            }
            int currY = mScroller.getCurrY();
            // A scroller position larger than at the last step means this step moves upward,
            // collapsing the header.
            boolean up = currY > mLastScrollerY;
            mLastScrollerY = currY;
            if (up && getScrollY() >= maxY) {
                // 头部已收起, 剩下的速度交给页面
                mScrollable.smoothScrollBy((int) mScroller.getCurrVelocity());
                mScroller.abortAnimation();
                return;
            }
            if (!up && getScrollY() <= 0) {
                mScroller.abortAnimation();
                return;
            }
            scrollTo(0, currY);
            postOnAnimation(this);
        }
    };

    /**
     * 限制在 0 到 maxY 之间.
     */
    @Override
    public void scrollTo(int x, int y) {
        // Example with maxY 300: 350 becomes 300 and -20 becomes 0. The listener is told even when
        // the offset did not change.
        int target = Math.max(0, Math.min(maxY, y));
        super.scrollTo(x, target);
        if (onScrollListener != null) {
            onScrollListener.onScroll(target, maxY);
        }
    }

    private void obtainVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}

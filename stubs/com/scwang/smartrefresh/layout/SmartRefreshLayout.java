// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, the
// "Loadmore" API). A FrameLayout around the content child: pulling down past the header height, or
// autoRefresh(), shows a spinner and calls the refresh listener; pulling up at the end, or scrolling
// the content to its end, calls the load-more listener; finishRefresh/finishLoadmore close them.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    /** Content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private final int mHeaderHeight;
    private final int mTouchSlop;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();
    /**
     * The listener callbacks get this empty header object, where the library passes the header
     * view it actually shows.
     */
    private final RefreshHeader mHeader = new RefreshHeader() {
    };

    private int mState = STATE_NONE;
    /** Content offset in pixels: above 0 the header shows, below 0 the footer. */
    private int mOffset;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadmoreListener mLoadmoreListener;
    private SimpleMultiPurposeListener mMultiListener;
    private ValueAnimator mAnimator;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullDown;
    private int mLastContentScroll = -1;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadmore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No XML attributes are read here: refresh and load-more start enabled and the header
        // height is a fixed 60dp, where the library takes these and more from its srl attributes.
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2.5f * density);
        mPaint.setColor(0xff999999);
        setWillNotDraw(false);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh) {
            return false;
        }
        // The listener runs from the main queue, as in the library, not inside the caller.
        mState = STATE_REFRESHING;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING) {
                    notifyRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            if (mMultiListener != null) {
                mMultiListener.onHeaderFinish(mHeader, success);
            }
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            animateTo(0);
        }
        return this;
    }

    /**
     * Not in the library: Kotlin screens call the app's viewRefresh on the layout itself. Ends
     * refresh and load-more as the app's viewRefresh(RefreshLayout, boolean) does.
     */
    public void viewRefresh() {
        viewRefresh(true);
    }

    public void viewRefresh(boolean success) {
        finishRefresh(success);
        finishLoadmore(success);
    }

    /**
     * Only the first child is treated as content and every child moves with it, while the library
     * picks header and footer views out of the children declared in XML.
     */
    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** A layout without a listener lets pulls through (layouts may be nested). */
    private boolean canRefresh() {
        return mEnableRefresh && mRefreshListener != null;
    }

    private boolean canLoadmore() {
        return mEnableLoadmore && mLoadmoreListener != null;
    }

    /** Loads the next page when the scrolled content has just reached its end. */
    private void checkAutoLoadmore() {
        if (mState != STATE_NONE || mDragging || !canLoadmore() || !isShown()) {
            return;
        }
        View scroller = findScrolled(getContent());
        int scroll = scroller == null ? -1 : scroller instanceof ScrollingView
                ? ((ScrollingView) scroller).computeVerticalScrollOffset() : scroller.getScrollY();
        boolean moved = scroll != mLastContentScroll;
        mLastContentScroll = scroll;
        if (moved && scroller != null && !scroller.canScrollVertically(1)) {
            startLoadmore();
        }
    }

    /** The first view, depth first, that has been scrolled down from its top. */
    private static View findScrolled(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view.canScrollVertically(-1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolled(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void notifyRefresh() {
        animateTo(mHeaderHeight);
        if (mMultiListener != null) {
            mMultiListener.onHeaderStartAnimator(mHeader, mHeaderHeight, mHeaderHeight / 2);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mState = STATE_LOADING;
        animateTo(-mHeaderHeight);
        mLoadmoreListener.onLoadmore(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && mState == STATE_NONE && Math.abs(dy) > mTouchSlop
                        && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                    View content = getContent();
                    boolean down = dy > 0 && canRefresh() && !canScroll(content, -1, mDownX, mDownY);
                    boolean up = dy < 0 && canLoadmore() && !canScroll(content, 1, mDownX, mDownY);
                    if (down || up) {
                        // The pull takes over the gesture: the content gets a cancel.
                        mDragging = true;
                        mDownY = ev.getY();
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        mPullDown = down;
                        if (mAnimator != null) {
                            mAnimator.cancel();
                        }
                    }
                }
                if (mDragging) {
                    int offset = (int) ((ev.getY() - mDownY) * DRAG_RATE);
                    int max = mHeaderHeight * 5 / 2;
                    // Stays on the side the pull started on.
                    offset = mPullDown ? Math.min(Math.max(offset, 0), max) : Math.max(Math.min(offset, 0), -max);
                    moveTo(offset, true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // A scroll by finger is checked here, a fling by the scroll watcher.
        checkAutoLoadmore();
        return handled;
    }

    private void onRelease() {
        if (mOffset >= mHeaderHeight && canRefresh()) {
            mState = STATE_REFRESHING;
            notifyRefresh();
        } else if (mOffset <= -mHeaderHeight && canLoadmore()) {
            startLoadmore();
        } else {
            animateTo(0);
        }
    }

    /** True if the view under (x, y), or one inside it, can still scroll in that direction. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x + view.getScrollX() - view.getLeft() - view.getTranslationX();
            float localY = y + view.getScrollY() - view.getTop() - view.getTranslationY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()) {
                    return canScroll(child, direction, localX, localY);
                }
            }
        }
        return false;
    }

    private void animateTo(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mOffset == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }

    private void moveTo(int offset, boolean byFinger) {
        int old = mOffset;
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        invalidate();
        // Only header-side moves reach the multi-purpose listener here; a pull or return on the
        // footer side sends it nothing, while the library reports footer events as well.
        if (mMultiListener != null && (offset > 0 || old > 0)) {
            int header = Math.max(offset, 0);
            float percent = header * 1f / mHeaderHeight;
            if (byFinger) {
                mMultiListener.onHeaderPulling(mHeader, percent, header, mHeaderHeight, mHeaderHeight / 2);
            } else {
                mMultiListener.onHeaderReleasing(mHeader, percent, header, mHeaderHeight, mHeaderHeight / 2);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Header and footer are drawn by the layout itself here as one arc, while the library
        // shows them as views laid out above and below the content.
        super.dispatchDraw(canvas);
        if (mOffset == 0) {
            return;
        }
        // A spinner in the gap the content leaves: it grows while pulled and turns while busy.
        float radius = Math.min(Math.abs(mOffset) / 3f, mHeaderHeight / 5f);
        float cy = mOffset > 0 ? mOffset / 2f : getHeight() + mOffset / 2f;
        float cx = getWidth() / 2f;
        mArc.set(cx - radius, cy - radius, cx + radius, cy + radius);
        boolean busy = mState != STATE_NONE;
        float start = busy ? (AnimationUtils.currentAnimationTimeMillis() % 1000) * 0.36f : -90;
        float sweep = busy ? 270 : Math.min(1f, Math.abs(mOffset) * 1f / mHeaderHeight) * 300;
        canvas.drawArc(mArc, start, sweep, false, mPaint);
        if (busy) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }
}

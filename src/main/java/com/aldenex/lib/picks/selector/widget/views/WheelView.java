/*
 * Draws a vertical picker wheel whose centre row is the selected item, built from Views that a
 * WheelViewAdapter supplies. Touch goes through a GestureDetector. Drags call doScroll directly,
 * while flings and the final snap both run on the Scroller, and scrollStep feeds them back to
 * doScroll frame by frame. doScroll keeps currentItem plus a pixel scrollingOffset smaller than
 * one row. onDraw rebuilds a short column of item Views around currentItem and shifts it by that
 * offset. Measure creates itemsLayout and fixes itemHeight from the first item, and layout and the
 * scroll maths rely on both.
 */
package com.aldenex.lib.picks.selector.widget.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.aldenex.lib.picks.selector.widget.adapters.WheelViewAdapter;
import com.aldenex.lib.picks.selector.widget.listeners.OnWheelChangedListener;
import com.aldenex.lib.picks.selector.widget.listeners.OnWheelClickedListener;
import com.aldenex.lib.picks.selector.widget.listeners.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择器: 上下拖动或甩动选择, 停下时对齐到最近的一项, 中间一行是当前项.
 * 项目 View 由 WheelViewAdapter 提供.
 */
public class WheelView extends View {

    /**
     * Number of rows shown, and the basis of the wrap-content height, until setVisibleItems
     * changes it.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Length in milliseconds of the snap animation that justify starts.
     */
    private static final int JUSTIFY_DURATION = 200;
    private static final int LINE_COLOR = 0xffdddddd;

    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Height of one row, taken from the first item View when measured; it is zero until then, and
     * while it is zero doScroll and taps do nothing.
     */
    private int itemHeight = 0;

    private WheelViewAdapter viewAdapter;
    /** 当前绘制的项目, 第一项的下标是 firstItem */
    private LinearLayout itemsLayout;
    private int firstItem;

    /** 当前项相对中间位置的偏移, 向下为正 */
    private int scrollingOffset;
    /**
     * True from the first drag or fling until justify finishes; it keeps the started and finished
     * callbacks paired and stops taps from counting as clicks during a scroll.
     */
    private boolean isScrollingPerformed;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Scroller Y seen at the previous frame, so each frame passes only the change to doScroll; it
     * is reset to 0 before each fling or snap because both start the Scroller at Y 0.
     */
    private int lastScrollY;
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();

    /**
     * Any change or invalidation of the adapter's data triggers a full rebuild through
     * invalidateWheel.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes the detector report the down as handled, so onTouchEvent
                // returns true and the view keeps getting the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous Y minus the new one, so dragging down gives a negative
                // value; negating it makes a downward drag a positive offset, which moves toward
                // earlier items.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // Velocity is negated so a downward fling drives the Scroller's Y negative, which
                // scrollStep turns back into positive deltas; bounds near the int limits leave the
                // ends to doScroll and scrollStep.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                startScrolling();
                startScroller();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!isScrollingPerformed && itemHeight > 0) {
                    // Rounds the tap's distance from the centre to the nearest row. With
                    // itemHeight 40, a tap 50 px below centre gives (50 + 20) / 40 = 1, the next
                    // item; 10 px below gives 30 / 40 = 0, the current one; 50 px above gives (-50
                    // - 20) / 40 = -1.
                    int distance = (int) e.getY() - getHeight() / 2;
                    int items = (distance + (distance > 0 ? itemHeight / 2 : -itemHeight / 2)) / itemHeight;
                    int index = currentItem + items;
                    // Taps beyond the first or last item report nothing.
                    if (index >= 0 && index < getItemsCount()) {
                        notifyClickListenersAboutClick(index);
                    }
                }
                return true;
            }
        });
        linePaint.setColor(LINE_COLOR);
        // Divider lines are one dp thick but never thinner than one pixel.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            // Stops the previous adapter from driving rebuilds of this wheel.
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // Changes both how many rows are built and the wrap-content height, so a new measure is
        // needed.
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 越界时取首尾; 当前项改变时通知 OnWheelChangedListener.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // With no items the call is ignored and currentItem stays as it is.
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) {
            return;
        }
        // Jumps without animation and drops any partial offset; doScroll relies on this reset and
        // then writes its own remainder back.
        scrollingOffset = 0;
        int old = currentItem;
        currentItem = index;
        notifyChangingListeners(old, currentItem);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        // Listeners are called in the order they were added; adding the same one twice makes it
        // run twice.
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, item);
        }
    }

    /**
     * 数据变化后重新取项目; 当前项超出新数据时回到最后一项.
     */
    public void invalidateWheel() {
        // Dropping the layout makes the next measure build a fresh LinearLayout, rather than hand
        // old Views to the new data.
        itemsLayout = null;
        int count = getItemsCount();
        // Only a shrink below currentItem changes the selection: 8 items with currentItem 10 moves
        // it to 7 and notifies (10, 7).
        if (count > 0 && currentItem >= count) {
            int old = currentItem;
            currentItem = count - 1;
            notifyChangingListeners(old, currentItem);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        // Redraws even when no scroll was running, as when justify finds nothing to snap.
        invalidate();
    }

    /**
     * 累加偏移, 每满一项高度换一次当前项; 到头后不再移动.
     */
    private void doScroll(int delta) {
        // Before the first measure, or with no items, there is nothing to move.
        if (itemHeight == 0 || getItemsCount() == 0) {
            return;
        }
        scrollingOffset += delta;
        // Java division truncates toward zero. With itemHeight 40, currentItem 3 and offset 55,
        // count is 1, pos is 2 and the remainder 15 stays as offset; offset -55 gives count -1,
        // pos 4 and remainder -15.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemsCount = getItemsCount();
        int fixPos = scrollingOffset % itemHeight;
        // Past the first item the wheel stops at item 0 with no remainder, and likewise past the
        // last item, so the offset never runs beyond the ends.
        if (pos < 0) {
            count = currentItem;
            pos = 0;
            fixPos = 0;
        } else if (pos >= itemsCount) {
            count = currentItem - itemsCount + 1;
            pos = itemsCount - 1;
            fixPos = 0;
        } else if (pos == 0 && fixPos > 0 || pos == itemsCount - 1 && fixPos < 0) {
            fixPos = 0;
        }
        if (pos != currentItem) {
            // setCurrentItem clears scrollingOffset and notifies change listeners, which is why
            // the remainder is written after it.
            setCurrentItem(pos);
        }
        scrollingOffset = fixPos;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed but ignored when the view is disabled or empty, so the wheel never
        // scrolls with no rows.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch stops any running fling or snap so the finger takes over.
            scroller.forceFinished(true);
            if (getParent() != null) {
                // Keeps scrolling parents from taking the drag away mid-gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        // A release without a fling leaves the Scroller finished, so the snap starts here; after a
        // fling, scrollStep snaps once the Scroller stops.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished()) {
            justify();
        }
        return handled || super.onTouchEvent(event);
    }

    /** 逐帧推进 Scroller (甩动、对齐、动画滚动) */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) {
                return;
            }
            int currY = scroller.getCurrY();
            // The Scroller's Y falls as the offset rises, so the delta is previous minus current:
            // a snap from 0 to -15 feeds +15 in total.
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // 到头就停
            if (scrollingOffset == 0
                    && (currentItem == 0 && delta > 0 || currentItem == getItemsCount() - 1 && delta < 0)) {
                scroller.forceFinished(true);
            }
            if (scroller.isFinished()) {
                // Every Scroller run, fling or snap, ends in justify, which either snaps again or,
                // once aligned, finishes scrolling.
                justify();
            } else {
                postOnAnimation(this);
            }
        }
    };

    private void startScroller() {
        // Removing first keeps a single step loop running when a new fling or snap replaces an old
        // one.
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    /**
     * 停下后对齐到最近的一项, 对齐完成后通知滚动结束.
     */
    private void justify() {
        int offset = scrollingOffset;
        if (offset == 0) {
            finishScrolling();
            return;
        }
        // Rounds to the nearest row. With itemHeight 40, offset 15 scrolls back by 15 to the
        // current row. Offset 25 becomes -15, so the scroll adds 15 more, doScroll reaches 40 and
        // moves to the previous item with offset 0.
        if (Math.abs(offset) > itemHeight / 2) {
            offset += offset < 0 ? itemHeight : -itemHeight;
        }
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, offset, JUSTIFY_DURATION);
        startScroller();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Builds the item Views first so their size can be measured; the column gets the inner
        // width, or no limit when the width is unspecified, and unlimited height.
        rebuildItems();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, widthSize - getPaddingLeft() - getPaddingRight()), widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Every row is taken to be as tall as the first item View.
        itemHeight = itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getMeasuredHeight() : 0;

        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.max(itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Wrap-content height fits exactly visibleItems rows: 5 rows of 40 px plus 10 px
            // padding top and bottom gives 220, cut to the limit under AT_MOST.
            height = Math.max(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutItems();
    }

    private void layoutItems() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Re-measures at the final width, since onMeasure may have measured with another width.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Placed at 0,0 inside this view; onDraw moves it into position with a canvas translation.
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    /**
     * 放入当前项上下各 visibleItems / 2 + 1 项 (到头为止).
     */
    private void rebuildItems() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        // With 5 visible rows half is 3, so for currentItem 10 items 7 to 13 are built, trimmed at
        // 0 and at the last index; the one extra row on each side is there to be drawn when the
        // offset moves the column part way.
        int half = visibleItems / 2 + 1;
        int first = Math.max(0, currentItem - half);
        int last = Math.min(getItemsCount() - 1, currentItem + half);
        // 旧的项目 View 交回 Adapter 复用
        List<View> recycled = new ArrayList<>();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            recycled.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        firstItem = first;
        if (getItemsCount() == 0) {
            return;
        }
        for (int i = first; i <= last; i++) {
            // Old Views are offered back from the end of the list, and the adapter may reuse or
            // ignore them.
            View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
            View view = viewAdapter.getItem(i, convertView, itemsLayout);
            if (view != null) {
                itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0) {
            return;
        }
        // The column is rebuilt and laid out on every frame, so it stays centred on currentItem as
        // scrolling changes it.
        rebuildItems();
        layoutItems();
        if (itemHeight == 0 && itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        canvas.save();
        // Moves the current row's centre to the view's centre. currentItem 10, firstItem 7,
        // itemHeight 40 and height 200 give top = 120 + 20 - 100 = 40, so the current row spans 80
        // to 120; scrollingOffset then shifts the column down or up.
        int top = (currentItem - firstItem) * itemHeight + itemHeight / 2 - getHeight() / 2;
        canvas.translate(getPaddingLeft(), -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        // 中间一行上下的分隔线
        float center = getHeight() / 2f;
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
    }
}

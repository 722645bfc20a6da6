/*
 * Tracks the current page's scrollable view for HeaderScrollerViewPager, telling it whether that
 * view is at its top and handing it the rest of a fling.
 */
package com.header.viewpager.widget;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * 记录当前页面中真正滚动的 View, 告诉 HeaderScrollerViewPager 它是否已到顶, 并把剩余的甩动交给它.
 */
public class ScrollableHelper {

    private ScrollableContainer mCurrentScrollableContainer;

    /**
     * 每个页面 (Fragment) 实现它, 返回自己可滚动的 View.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        // Asked on every call, so the container may return a different view over time; without a
        // container there is no view.
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /**
     * 没有可滚动的 View 时当作已到顶.
     */
    public boolean isTop() {
        View scrollableView = getScrollableView();
        // canScrollVertically(-1) is false once the view cannot move any further toward its top.
        return scrollableView == null || !scrollableView.canScrollVertically(-1);
    }

    /**
     * 头部收起后继续向上甩动时, 让内部 View 接着滚动.
     */
    public void smoothScrollBy(int velocityY) {
        View scrollableView = getScrollableView();
        // Only these four types take the speed; an AbsListView before API 21, any other view, or
        // no view leaves the call doing nothing.
        if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).fling(0, velocityY);
        } else if (scrollableView instanceof AbsListView) {
            if (Build.VERSION.SDK_INT >= 21) {
                ((AbsListView) scrollableView).fling(velocityY);
            }
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(velocityY);
        } else if (scrollableView instanceof WebView) {
            ((WebView) scrollableView).flingScroll(0, velocityY);
        }
    }
}

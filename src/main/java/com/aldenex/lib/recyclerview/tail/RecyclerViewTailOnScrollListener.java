/*
 * Watches a RecyclerView's scroll state and calls onLoadNextPage when scrolling settles with the
 * last adapter position visible. findLastVisibleItemPosition reduces linear, grid and staggered
 * managers to one index.
 */
package com.aldenex.lib.recyclerview.tail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 滑动停止时如果最后一项 (通常是 LoadingFooter) 可见, 调用 onLoadNextPage.
 * 列表不满一屏时拖动一下也会停在 IDLE, 同样能触发.
 */
public class RecyclerViewTailOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only the moment scrolling becomes idle is checked, not every scroll frame.
        if (layoutManager == null || newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // With 21 items this fires once position 20 is visible, and fires again on every later
        // idle while it stays visible.
        if (visibleItemCount > 0 && findLastVisibleItemPosition(layoutManager) >= totalItemCount - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    static int findLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager 也是 LinearLayoutManager
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            // Staggered grids report one last position per span, and the largest of them is the
            // overall last visible item.
            int[] lastPositions = manager.findLastVisibleItemPositions(null);
            int max = RecyclerView.NO_POSITION;
            for (int value : lastPositions) {
                max = Math.max(max, value);
            }
            return max;
        }
        // Other managers give NO_POSITION, which is -1 and never reaches the last index of a
        // non-empty list.
        return RecyclerView.NO_POSITION;
    }

    /**
     * 到底部时调用, 子类在这里请求下一页.
     */
    public void onLoadNextPage(View view) {
    }
}

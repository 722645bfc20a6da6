/*
 * A StaggeredGridLayoutManager that holds a GridLayoutManager.SpanSizeLookup, so
 * RecyclerViewTailAdapter can ask through isFullSpan whether a header or footer position should
 * span every column.
 */
package com.aldenex.lib.recyclerview.tail;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 支持 SpanSizeLookup 的瀑布流: 占满列数的位置 (Header/Footer) 整行显示.
 * RecyclerViewTailAdapter 绑定 Header/Footer 时通过 isFullSpan 询问.
 */
public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup;

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    /**
     * 没有设置 SpanSizeLookup 时 Header/Footer 默认整行.
     */
    public boolean isFullSpan(int position) {
        // A position is full width when its span size reaches the span count, such as 3 of 3
        // columns; with no lookup, every position asked about is full width.
        return mSpanSizeLookup == null || mSpanSizeLookup.getSpanSize(position) >= getSpanCount();
    }
}

/*
 * Gives header and footer positions of a RecyclerViewTailAdapter the span size passed in, and
 * every inner item one column; passing the span count makes headers and footers fill a row.
 */
package com.aldenex.lib.recyclerview.tail;

import android.support.v7.widget.GridLayoutManager;

/**
 * Header 和 Footer 占满 spanCount 列, 其余每项占 1 列.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final RecyclerViewTailAdapter adapter;
    private final int mSpanSize;

    public HeaderSpanSizeLookup(RecyclerViewTailAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooter = adapter.isHeader(position) || adapter.isFooter(position);
        return isHeaderOrFooter ? mSpanSize : 1;
    }
}

/*
 * Draws the theme's list divider as grid lines. getItemOffsets reserves a gap to the right of and
 * below each cell, and onDraw paints the divider into those gaps. Both methods derive the last
 * column from the adapter position modulo the span count and the last row from the item count, so
 * the reserved space and the painted lines agree. If the theme has no divider drawable, the
 * offsets are zero and nothing is drawn.
 */
package com.dravovio.shougong.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Grid divider with the theme's list divider: a line right of every cell but the last column and
 * below every cell but the last row.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * Layout managers other than the two grid kinds count as one column, so every item is in the
     * last column and gets no right gap.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }

    private int size(boolean height) {
        if (mDivider == null) {
            return 0;
        }
        // A divider with no intrinsic size (reported as -1 or 0) still takes one pixel.
        return Math.max(height ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // The column test assumes each item fills one span: with 3 spans, positions 2, 5 and 8 end
        // a row.
        boolean lastColumn = (position + 1) % spanCount == 0;
        // Start of the last row: 7 items in 3 spans leave 1 item in the last row, so it starts at
        // 6; 6 items fill it exactly, so it starts at 3.
        int lastRowStart = count - (count % spanCount == 0 ? spanCount : count % spanCount);
        boolean lastRow = position >= lastRowStart;
        outRect.set(0, 0, lastColumn ? 0 : size(false), lastRow ? 0 : size(true));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int lastRowStart = count - (count % spanCount == 0 ? spanCount : count % spanCount);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = parent.getChildAdapterPosition(child);
            boolean lastColumn = (position + 1) % spanCount == 0;
            boolean lastRow = position >= lastRowStart;
            // below the cell
            int left = child.getLeft() - params.leftMargin;
            // The bottom line is widened by the right gap so it meets the vertical line at the
            // cell's corner.
            int right = child.getRight() + params.rightMargin + (lastColumn ? 0 : size(false));
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + size(true));
            if (!lastRow) {
                mDivider.draw(c);
            }
            // right of the cell
            top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            left = child.getRight() + params.rightMargin;
            mDivider.setBounds(left, top, left + size(false), bottom);
            if (!lastColumn) {
                mDivider.draw(c);
            }
        }
    }
}

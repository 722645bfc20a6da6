/*
 * Lets an ExpandableListView sit inside a ScrollView by measuring it at the full height of all its
 * rows, so the outer view does all the scrolling.
 */
package com.aldenex.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在 ScrollView 里的 ExpandableListView: 按全部内容的高度测量, 自身不滚动.
 */
public class ExpandableListViewInSrollView extends ExpandableListView {

    public ExpandableListViewInSrollView(Context context) {
        super(context);
    }

    public ExpandableListViewInSrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableListViewInSrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, hence the shift by 2 to get the largest
        // size it can carry. Measuring with AT_MOST and that size makes the list measure every
        // row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

package com.dravovio.shougong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures all its rows instead of scrolling, for use inside scroll views and
 * dialogs.
 */
public class GridViewOnMeasure extends GridView {

    public GridViewOnMeasure(Context context) {
        super(context);
    }

    public GridViewOnMeasure(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewOnMeasure(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST height lets the grid take the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

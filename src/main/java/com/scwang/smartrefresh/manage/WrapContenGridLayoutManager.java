/*
 * A grid-named layout manager that adds no behaviour of its own. Each constructor only forwards
 * its arguments to the matching WrapContentLinearLayoutManager constructor.
 */
package com.scwang.smartrefresh.manage;

import android.content.Context;
import android.util.AttributeSet;

/**
 *包含内容的网格布局
 */
public class WrapContenGridLayoutManager extends WrapContentLinearLayoutManager {
	public WrapContenGridLayoutManager(Context context) {
		super(context);
	}

	public WrapContenGridLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public WrapContenGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}

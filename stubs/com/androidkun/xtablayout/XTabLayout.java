// Stand-in for com.androidkun.xtablayout.XTabLayout. The app only calls setupWithViewPager, which
// the served design TabLayout does: one tab per page title, a tap switches the page, a swipe moves
// the selection.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

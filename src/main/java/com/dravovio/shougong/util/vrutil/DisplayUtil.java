/*
 * Converts dp to whole pixels through TDevice.dp2px, so both round alike, e.g. 10dp at density 2
 * gives 20.
 */
package com.dravovio.shougong.util.vrutil;

import android.content.Context;

import com.dravovio.shougong.util.TDevice;

/**
 * Size conversion for the guide pages.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        return TDevice.dp2px(context, dpValue);
    }
}

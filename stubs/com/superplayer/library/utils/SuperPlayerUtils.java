/*
 * Stand-in for SuperPlayer's com.superplayer.library.utils.SuperPlayerUtils (video player library,
 * not served): screen size helper.
 */
package com.superplayer.library.utils;

import android.app.Activity;

public class SuperPlayerUtils {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * Shows short toasts through one static Toast, created on first use from the application context.
 * Later calls only replace its text and show it again, so messages do not queue up.
 */
package com.dravovio.shougong.util;

import android.widget.Toast;

import com.dravovio.shougong.base.BaseApp;

public class Toasts {

    public static Toast mToast;

    public static void show(int resid) {
        if (mToast == null) {
            mToast = Toast.makeText(BaseApp.context(), resid,
                    Toast.LENGTH_SHORT);
        } else {
            // The existing Toast is reused, so the new text replaces whatever it showed before.
            mToast.setText(resid);
        }
        mToast.show();

    }

    public static void show(String txt) {
        if (mToast == null) {
            mToast = Toast.makeText(BaseApp.context(), txt,
                    Toast.LENGTH_SHORT);
        } else {
            mToast.setText(txt);
        }
        mToast.show();

    }

}

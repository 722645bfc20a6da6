package com.dravovio.shougong.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dravovio.shougong.AppManager;
import com.dravovio.shougong.base.BaseApp;

/**
 * Device helpers: dp to px, screen and status bar size, network, keyboard and installed apps.
 * The methods without a Context use the application context.
 */
public class TDevice {

    private TDevice() {
    }

    private static Context context(Context context) {
        return context != null ? context : BaseApp.context();
    }

    /**
     * Rounded to the nearest pixel, e.g. 16dp at density 3 gives 48.
     */
    public static int dp2px(Context context, float dp) {
        float density = context(context).getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics() {
        return BaseApp.context().getResources().getDisplayMetrics();
    }

    public static int getBarHeight() {
        return getBarHeight(BaseApp.context());
    }

    /**
     * Status bar height from the framework dimen "status_bar_height"; 25dp when it is absent.
     */
    public static int getBarHeight(Context context) {
        Context ctx = context(context);
        int id = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return ctx.getResources().getDimensionPixelSize(id);
        }
        return dp2px(ctx, 25);
    }

    public static boolean hasInternet() {
        ConnectivityManager manager = (ConnectivityManager) BaseApp.context()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True while any screen of the app is open (push receivers start the launcher otherwise).
     */
    public static boolean isAppActive(Context context) {
        return AppManager.getInstance().size() > 0;
    }

    /**
     * True when the focused view is an EditText and the touch lies outside it.
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public static void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) BaseApp.context()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Whether the package is installed on this device.
     */
    public static boolean isAppAvaliable(Context context, String packageName) {
        try {
            context(context).getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

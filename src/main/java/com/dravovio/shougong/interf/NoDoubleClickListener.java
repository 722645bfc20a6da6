package com.dravovio.shougong.interf;

import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        // Every click is forwarded, so subclasses implement onNoDoubleClick instead.
        onNoDoubleClick(v);
    }

    public abstract void onNoDoubleClick(View v);
}

/*
 * Lets a subclass activity wrap its content in a SwipeFinishLayout once, after setContentView, and
 * keeps the gesture switch in a field so the setting holds whether it is made before or after the
 * wrap.
 */
package com.aldenex.lib.sliding.close.activity;

import android.support.v7.app.AppCompatActivity;

import com.aldenex.lib.sliding.close.widget.SwipeFinishLayout;

/**
 * 所有界面的基类: setContentView 之后调用 addSwipeFinishLayout, 即可从屏幕左边缘右滑关闭.
 * 滑动时露出的是窗口背景; 想看到下层界面需要透明窗口主题.
 */
public abstract class BaseSwipeFinishActivity extends AppCompatActivity {

    private SwipeFinishLayout mSwipeFinishLayout;
    private boolean mEnableGesture = true;

    /**
     * 只会包一次, 重复调用无效.
     */
    protected void addSwipeFinishLayout() {
        if (mSwipeFinishLayout == null) {
            mSwipeFinishLayout = new SwipeFinishLayout(this);
            // Applies a switch that was set before wrapping; without this line an earlier
            // setEnableGesture(false) would be lost.
            mSwipeFinishLayout.setEnableGesture(mEnableGesture);
            mSwipeFinishLayout.attachToActivity(this);
        }
    }

    /**
     * 关闭或打开右滑关闭手势 (引导页、带横向滑动内容的界面会关闭它).
     * 可以在 addSwipeFinishLayout 之前或之后调用.
     */
    public void setEnableGesture(boolean enable) {
        mEnableGesture = enable;
        if (mSwipeFinishLayout != null) {
            mSwipeFinishLayout.setEnableGesture(enable);
        }
    }
}

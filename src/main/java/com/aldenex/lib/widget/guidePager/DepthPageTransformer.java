/*
 * Page animation for a ViewPager, driven by position: 0 is the centred page, -1 is a page fully
 * off to the left and 1 a page fully off to the right.
 */
package com.aldenex.lib.widget.guidePager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时左边一页正常滑出, 右边一页从后面缩放淡入 (景深效果).
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) {
            // 已在屏幕左侧之外
            view.setAlpha(0);
        } else if (position <= 0) {
            // 向左滑出的一页: 默认平移
            view.setAlpha(1);
            // Resets what the branch for incoming pages may have set, because the same view can
            // move from the right side to the left.
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            // 右边进来的一页: 淡入, 抵消平移, 从 MIN_SCALE 放大到 1
            view.setAlpha(1 - position);
            // Cancels the pager's own slide, so the incoming page stays in place behind the page
            // moving away.
            view.setTranslationX(pageWidth * -position);
            // For example, position 0.5 gives a scale of 0.75 + 0.25 × 0.5 = 0.875 and an alpha of
            // 0.5.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            // 已在屏幕右侧之外
            view.setAlpha(0);
        }
    }
}

/*
 * Scales and fades ViewPager pages by their distance from the centre. The centred page (position
 * 0) is drawn at full size and full opacity. Pages one or more page widths away shrink to 90% and
 * fade to 70% opacity.
 */
package com.dravovio.shougong.widget.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 图片轮播页面转换类
 */

public class ScalePageTransformer implements ViewPager.PageTransformer {

    /***
     * 最大的放大比
     */
    public static final float MAX_SCALE = 1.00f;

    /***
     * 最小的缩小比例
     */
    public static final float MIN_SCALE = 0.9f;

    /***
     * 最小透明度
     */
    private static final float MIN_ALPHA = 0.7f;


    @Override
    public void transformPage(View view, float position) {
        // Positions more than one page away on either side are clamped to ±1, so farther pages
        // stay at the minimum scale instead of shrinking further.
        if (position < -1.0f) {
            position = -1.0f;
            view.setAlpha(MIN_ALPHA);
        } else if (position > 1.0f) {
            position = 1.0f;
            view.setAlpha(MIN_ALPHA);
        }

        float slope = MAX_SCALE - MIN_SCALE;
        // Scale falls linearly with distance: position 0.5 gives 0.9 + 0.5 × 0.1 = 0.95, and the
        // alpha line below maps that to 0.85.
        float scale = MIN_SCALE + (position < 0.0f ? 1.0f + position : 1.0f - position) * slope;
        view.setScaleX(scale);
        view.setScaleY(scale);
        // 透明度随缩放比例从 MIN_ALPHA 线性变化到 1
        view.setAlpha((scale - MIN_SCALE) / (MAX_SCALE - MIN_SCALE) * (1.0f - MIN_ALPHA) + MIN_ALPHA);
    }
}

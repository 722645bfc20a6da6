package com.dravovio.shougong.interf;

import android.support.v4.view.ViewPager;

/**
 * ViewPager page listener with empty methods; subclasses override only the ones they need.
 */
public abstract class OnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

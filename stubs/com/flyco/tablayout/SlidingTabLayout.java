// Stand-in for FlycoTabLayout's com.flyco.tablayout.SlidingTabLayout (support-library version).
// The served design TabLayout draws the tabs and the indicator; setViewPager gives the pager a
// fragment adapter with the titles, so a tap switches the page and a swipe moves the selection.
// As in the library, the pages' views are kept: a page the pager leaves is never destroyed.
package com.flyco.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;

public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }

    /** true: tabs share the width equally; false: each tab is as wide as its title. */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        setTabMode(tabSpaceEqual ? MODE_FIXED : MODE_SCROLLABLE);
    }

    /** Pages the fragments in vp, one tab per title; the fragments live in fa's fragment manager. */
    public void setViewPager(ViewPager vp, final String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        if (titles == null || titles.length != fragments.size()) {
            throw new IllegalStateException("Titles length must be the same as fragments size");
        }
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // kept: the fragment stays attached with its view, so coming back does not rebuild it
            }
        });
        setupWithViewPager(vp);
    }
}

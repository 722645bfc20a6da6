// Stand-in for FlycoTabLayout's com.flyco.tablayout.SegmentTabLayout (support-library version).
// The served design TabLayout draws the tabs; setTabData puts the fragments into a container and
// shows the one whose tab is selected.
package com.flyco.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

import java.util.ArrayList;

public class SegmentTabLayout extends TabLayout {

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One tab per title; fragment i is shown in containerViewId while tab i is selected. */
    public void setTabData(String[] titles, FragmentActivity fa, int containerViewId, final ArrayList<Fragment> fragments) {
        final FragmentManager fm = fa.getSupportFragmentManager();
        FragmentTransaction add = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            add.add(containerViewId, fragment).hide(fragment);
        }
        add.commit();
        clearOnTabSelectedListeners();
        removeAllTabs();
        for (String title : titles) {
            addTab(newTab().setText(title));
        }
        showFragment(fm, fragments, 0);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                showFragment(fm, fragments, tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    private static void showFragment(FragmentManager fm, ArrayList<Fragment> fragments, int position) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
    }
}

// Stand-in for FlycoTabLayout's com.flyco.tablayout.CommonTabLayout (support-library version): a
// row of icon-and-title tabs. The served design TabLayout draws them; the icon switches between
// the entity's selected and unselected image, and a tap calls the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends TabLayout {

    private OnTabSelectListener mListener;
    /** Set while setCurrentTab selects, which like the library does not call the listener. */
    private boolean mSilent;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_FIXED);
        setSelectedTabIndicatorHeight(0);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (mListener != null && !mSilent) {
                    mListener.onTabSelect(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
                if (mListener != null && !mSilent) {
                    mListener.onTabReselect(tab.getPosition());
                }
            }
        });
    }

    /**
     * An empty list just leaves no tabs here, while the library's setTabData throws
     * IllegalStateException when the list is null or empty.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mSilent = true;
        removeAllTabs();
        for (CustomTabEntity entity : tabEntitys) {
            StateListDrawable icon = new StateListDrawable();
            icon.addState(new int[]{android.R.attr.state_selected},
                    ContextCompat.getDrawable(getContext(), entity.getTabSelectedIcon()));
            icon.addState(new int[0], ContextCompat.getDrawable(getContext(), entity.getTabUnselectedIcon()));
            addTab(newTab().setText(entity.getTabTitle()).setIcon(icon));
        }
        mSilent = false;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        Tab tab = getTabAt(currentTab);
        if (tab != null) {
            mSilent = true;
            tab.select();
            mSilent = false;
        }
    }
}

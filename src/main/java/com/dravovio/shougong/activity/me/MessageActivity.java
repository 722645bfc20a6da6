/*
 * Shows two message tabs, "mine" and "system", as fragments in a ViewPager driven by a
 * SlidingTabLayout. initTabs builds the title array and then the fragment list, and the tab layout
 * pairs them by index, so both must be listed in the same order. Both pages are kept alive as the
 * user switches tabs.
 */
package com.dravovio.shougong.activity.me;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.fragment.me.MessageByMineFragment;
import com.dravovio.shougong.fragment.me.MessageBySystemFragment;

import java.util.ArrayList;

/**
 * 消息
 */
public class MessageActivity extends SwipeBackActivity {


    @BindView(R.id.tabs)
    SlidingTabLayout mTabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private ArrayList<Fragment> fragments;
    String[] titles;
    private MessageByMineFragment myMessageFragment;
    private MessageBySystemFragment systemMessageFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.message));
        initTabs();
    }


    private void initTabs() {
        titles = new String[]{getString(R.string.message_mine), getString(R.string.message_system)};
        initFragment();
        // This overload builds the pager's adapter from the activity and the fragment list, with
        // titles[i] labelling fragments.get(i).
        mTabs.setViewPager(mViewPager, titles, this, fragments);
        // With only two pages, a limit of 2 keeps both fragments created while switching tabs.
        mViewPager.setOffscreenPageLimit(2);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        myMessageFragment = new MessageByMineFragment();
        systemMessageFragment = new MessageBySystemFragment();
        fragments.add(myMessageFragment);
        fragments.add(systemMessageFragment);
    }

    @Override
    protected void initData() {

    }
}

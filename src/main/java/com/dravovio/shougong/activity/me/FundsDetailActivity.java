/*
 * Funds-detail screen with three tabs over a view pager. Each tab holds a FundDetailFragment that
 * is given its tab's position as an argument.
 */
package com.dravovio.shougong.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.fragment.me.FundDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *      资金明细
 */
public class FundsDetailActivity extends SwipeBackActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initView() {
        setTitle(R.string.fund_detail);

        String[] tabs = new String[]{
                getString(R.string.fund_all),
                getString(R.string.fund_expanditrue),
                getString(R.string.fund_revenue)
        };

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            FundDetailFragment fragment = new FundDetailFragment();
            Bundle bundle = new Bundle();
            // The index is the position in the tabs array (0, 1, 2), so reordering the titles
            // changes which fragment gets which value.
            bundle.putInt("Type", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        mTabLayout.setTabSpaceEqual(true);
        // The raw cast fits the library method's ArrayList parameter; the list holds only
        // FundDetailFragment instances.
        mTabLayout.setViewPager(mViewPager, tabs, this, (ArrayList)fragments);
        // A limit of 3 covers all three pages, so switching tabs never destroys and rebuilds a
        // fragment.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initData() {

    }

}

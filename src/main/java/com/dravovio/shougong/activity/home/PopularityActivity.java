/*
 * Ranking screen with two tabs. Each tab is a PopularityFragment, told its position through the
 * "TYPE" argument, and is linked to the ViewPager through SlidingTabLayout. All setup happens in
 * initView, so initData has nothing to do.
 */
package com.dravovio.shougong.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.fragment.home.PopularityFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 人气榜
 */
public class PopularityActivity extends SwipeBackActivity {
    @BindView(R.id.tabLayout)
    protected SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_populartity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.popularity_list);
        initViewPager();
    }

    @Override
    protected void initData() {

    }

    private void initViewPager() {
        final String[] mTitles = { "周排行榜","月排行榜"};
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            PopularityFragment popularityFragment = new PopularityFragment();
            Bundle bundle = new Bundle();
            // The tab index is the type: 0 for the first title and 1 for the second. Reordering
            // mTitles changes which ranking each tab shows.
            bundle.putInt("TYPE",i);
            popularityFragment.setArguments(bundle);
            fragments.add(popularityFragment);
        }
        tabLayout.setViewPager(viewPager, mTitles, this,(ArrayList<Fragment>) fragments);
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
    }
}

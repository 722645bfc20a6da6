/*
 * Hosts the community section as four tabs in a ViewPager driven by a SlidingTabLayout. initView
 * sets the title and status bar and builds the pager from the GroupFragment, ActivitiesFragment,
 * LearningFragment and WantToBuyFragment pages. The fragment fetches nothing itself, so lazyLoad
 * only hides the loading warning after a short delay.
 */
package com.dravovio.shougong.fragment.community;

import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.fragment.home.WantToBuyFragment;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.WarnningUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends LazyBaseFragment {

    @BindView(R.id.community_tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.community_viewpager)
    ViewPager mViewPager;

    /**
     * Titles pair by index with the fragments added in initViewPager, so both must stay in the
     * same order.
     */
    String[] tabTitles = new String[]{"小组", "活动", "新手入门", "求购榜单"};
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void setLeftMenu(@StringRes int resId, final boolean clickable) {
        super.setLeftMenu(R.string.release, false);
    }

    @Override
    public void onLeftClicked(View view) {
        if (AccountUtil.isOnline(getContext())) {
        }
    }

    @Override
    protected void initView() {
        setTitle(R.string.community);

        setStatusBarEnable(true);

        initViewPager();
    }

    @Override
    protected void initData() {
    }

    private void initViewPager() {
        fragments.clear();
        fragments.add(new GroupFragment());
        fragments.add(new ActivitiesFragment());
        fragments.add(new LearningFragment());
        fragments.add(new WantToBuyFragment());

        mTabLayout.setViewPager(mViewPager, tabTitles, getActivity(), (ArrayList<Fragment>) fragments);

        // A limit of 4 covers all three other pages, so switching tabs never drops a neighbouring
        // page.
        mViewPager.setOffscreenPageLimit(4);
    }

    /**
     * position is a tab index, 0 to 3, in the order the fragments were added.
     */
    public void setStayFragment(int position) {
        mViewPager.setCurrentItem(position);
    }


    @Override
    protected void lazyLoad() {
        // After 800 ms marks the data as loaded and hides the loading warning.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setLoadData();
                WarnningUtils.init().setWarnning(mLoadingWarnning, false);
            }
        }, 800);
    }


}

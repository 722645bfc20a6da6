/*
 * Tabbed list of the buyer's orders: four fragments (all, awaiting payment, awaiting receipt,
 * completed) sit in a ViewPager driven by a SlidingTabLayout. initView builds the fragments and
 * opens the tab named by the position extra. A new intent can switch tabs and makes every fragment
 * refresh.
 */
package com.dravovio.shougong.activity.me;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.fragment.me.BuyerOrderAllFragment;
import com.dravovio.shougong.fragment.me.BuyerOrderCompleFragment;
import com.dravovio.shougong.fragment.me.BuyerOrderPayFragment;
import com.dravovio.shougong.fragment.me.BuyerOrderTakeFragment;

import java.util.ArrayList;
import java.util.List;

public class BuyOrderActivity extends SwipeBackActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Its order must match the title array in initView, because tabs and pages are paired by
     * index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private BuyerOrderAllFragment allFragment;
    private BuyerOrderPayFragment payFragment;
    private BuyerOrderTakeFragment takeFragment;
    private BuyerOrderCompleFragment completeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_denial_slide_tab_pager;
    }

    /**
     * Falls back to 0, the first tab, when no position extra is sent.
     */
    private int getCurrentPosition(Intent intent) {
        return intent.getIntExtra("position", 0);
    }

    @Override
    protected void initView() {
        setTitle(R.string.buy_order);
        String[] mTitle = {"全部", "待支付", "待收货", "已完成"};
        initFragment();
        mTabLayout.setViewPager(mViewPager, mTitle, this, (ArrayList<Fragment>) fragments);
        // A limit of 4 with only four pages keeps every fragment attached while tabs are switched.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(getCurrentPosition(getIntent()));
    }

    /**
     * 初始化项目需要的Fragment
     */
    private void initFragment() {
        // Cleared first so a repeated call does not leave earlier fragments in the list.
        fragments.clear();
        allFragment = new BuyerOrderAllFragment();
        payFragment = new BuyerOrderPayFragment();
        takeFragment = new BuyerOrderTakeFragment();
        completeFragment = new BuyerOrderCompleFragment();
        fragments.add(allFragment);
        fragments.add(payFragment);
        fragments.add(takeFragment);
        fragments.add(completeFragment);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A position of 0, or none, keeps the current tab; for example, position 2 jumps to the
        // awaiting-receipt tab. Because of this, another intent cannot switch back to the all tab.
        mViewPager.setCurrentItem(getCurrentPosition(intent) == 0 ? mViewPager.getCurrentItem() : getCurrentPosition(intent));

        // Each fragment that exists is told to refresh, whichever tab is showing.
        if (allFragment != null) {
            allFragment.refresh();
        }
        if (payFragment != null) {
            payFragment.refresh();
        }
        if (takeFragment != null) {
            takeFragment.refresh();
        }
        if (completeFragment != null) {
            completeFragment.refresh();
        }
    }
}

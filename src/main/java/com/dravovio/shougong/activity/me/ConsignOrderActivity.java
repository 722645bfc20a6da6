/*
 * Shows a seller's consigned orders in a four-tab pager: all, awaiting shipment, shipped and
 * finished. initView builds one fragment per tab, attaches them to the sliding tab strip in the
 * same order as the titles, and opens the tab named by the "position" extra. When the activity
 * receives a new intent, it moves to the requested tab or keeps the current one, then asks every
 * order list to refresh.
 */
package com.dravovio.shougong.activity.me;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.fragment.me.SellerOrderAllFragment;
import com.dravovio.shougong.fragment.me.SellerOrderFinishFragment;
import com.dravovio.shougong.fragment.me.SellerOrderReceivedFragment;
import com.dravovio.shougong.fragment.me.SellerOrderUndeliveryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：订单状态主界面
 */
public class ConsignOrderActivity extends SwipeBackActivity {


    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;//指示器
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * 从不同页面获取当前所选项的位置
     *
     * @param intent 当前意图
     * @return 传递的值 默认:0
     */
    private int getCurrentPosition(Intent intent) {
        // A missing extra yields 0, which is the first tab, "全部".
        return intent.getIntExtra("position", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_denial_slide_tab_pager;
    }

    @Override
    protected void initView() {
        setTitle(R.string.consign_order);
        // Titles pair with fragments by index, so this order must match the add order in
        // initFragment.
        final String[] tabStr = new String[]{"全部", "待发货", "已发货", "已完成"};
        // Must run before setViewPager, because the tab strip reads the fragment list it fills.
        initFragment();
        // The cast succeeds because fragments is always created as an ArrayList.
        mTabLayout.setViewPager(mViewPager, tabStr, ConsignOrderActivity.this, (ArrayList<Fragment>) fragments);
        // A limit of 4 is larger than the greatest distance between the four pages, so no page is
        // destroyed while swiping between tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(getCurrentPosition(getIntent()));
    }

    private List<Fragment> fragments = new ArrayList<>();
    private SellerOrderAllFragment mSellerOrderAllFragment;
    private SellerOrderUndeliveryFragment mSellerOrderUndeliveryFragment;
    private SellerOrderReceivedFragment mSellerOrderReceivedFragment;
    private SellerOrderFinishFragment mSellerOrderFinishFragment;

    private void initFragment() {
        // Clearing first keeps the list at exactly four entries if this method runs again.
        fragments.clear();
        mSellerOrderAllFragment = new SellerOrderAllFragment();
        mSellerOrderUndeliveryFragment = new SellerOrderUndeliveryFragment();
        mSellerOrderReceivedFragment = new SellerOrderReceivedFragment();
        mSellerOrderFinishFragment = new SellerOrderFinishFragment();
        fragments.add(mSellerOrderAllFragment);
        fragments.add(mSellerOrderUndeliveryFragment);
        fragments.add(mSellerOrderReceivedFragment);
        fragments.add(mSellerOrderFinishFragment);
    }

    @Override
    protected void initData() {
    }

    /**
     * 切换到传入的页签（未传入时保持当前页签），并刷新所有列表
     *
     * @param intent 新的意图
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A position of 0 means "keep the current tab", so a new intent cannot select the first
        // tab by itself. For example, position 2 jumps to "已发货", while no extra leaves the pager
        // where it was.
        mViewPager.setCurrentItem(getCurrentPosition(intent) == 0 ? mViewPager.getCurrentItem() : getCurrentPosition(intent));
        // Each refresh is skipped for any fragment that has not been created yet.
        if (mSellerOrderAllFragment != null)
            mSellerOrderAllFragment.refresh();
        if (mSellerOrderUndeliveryFragment != null)
            mSellerOrderUndeliveryFragment.refresh();
        if (mSellerOrderReceivedFragment != null)
            mSellerOrderReceivedFragment.refresh();
        if (mSellerOrderFinishFragment != null)
            mSellerOrderFinishFragment.refresh();
    }
}

/*
 * Shows three market pages, materials, glasses and works, as swipeable tabs. initView builds the
 * fragment list and the titles and hands both to the tab layout, and setStayFragment later moves
 * the pager to a page by index.
 */
package com.dravovio.shougong.fragment.market;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 创作者上架作品、眼镜、材料
 */

public class PlayerOnMarketFragment extends BaseFragment {

    @BindView(R.id.player_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.player_viewpager)
    ViewPager mViewpager;

    String[] tabTitles = null;
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_on_market;
    }

    @Override
    protected void initView() {
        initViewPager();
    }

    @Override
    protected void initData() {
    }

    private void initViewPager() {
        // The titles pair with the fragments added below by index: 0 is materials, 1 is glasses
        // and 2 is works, which are also the positions setStayFragment accepts.
        tabTitles = new String[]{"材料", "眼镜", "作品"};

        fragments.clear();
        fragments.add(new MaterialShopFragment());
        fragments.add(new ClassicGlassesFragment());
        fragments.add(new CreativeGlassesFragment());

        // The cast holds because the field is created as an ArrayList.
        mTabLayout.setViewPager(mViewpager, tabTitles, getActivity(), (ArrayList<Fragment>) fragments);
    }

    public void setStayFragment(int position) {
        mViewpager.setCurrentItem(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (tabTitles != null) {
            tabTitles = null;
        }
    }

}

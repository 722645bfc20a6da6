/*
 * Shows the user's collections as six tabbed pages in a ViewPager, one fragment per collection
 * type, with titles paired to fragments by list order. The right menu toggles a shared edit flag
 * and forwards it through setEdit to the fragments it keeps references to. The fragments are
 * created in initView and held in fields so that onRightClicked can reach them later.
 */
package com.dravovio.shougong.activity.me;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.fragment.me.CollectWorksFragment;
import com.dravovio.shougong.fragment.me.kotlin.CollectBitEventFragment;
import com.dravovio.shougong.fragment.me.kotlin.CollectDesignSolicitationFragment;
import com.dravovio.shougong.fragment.me.kotlin.CollectTakePhotoFragment;
import com.dravovio.shougong.fragment.me.kotlin.CollectTreasureFragment;
import com.dravovio.shougong.fragment.me.kotlin.CollectVirtualFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends SwipeBackActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Public edit state; each right-menu click flips it.
     */
    public boolean isEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initView() {
        setTitle(R.string.my_collection);
        // These titles pair with the fragments added below by index, so the two lists must stay in
        // the same order and length.
        String[] tabs = {"随手拍", "寻宝令", "作品", "我的接令", "没有眼镜代替不了的事件", "玩转创意"};
        List<Fragment> fragments = new ArrayList<>();
        mCollectTakePhotoFragment = new CollectTakePhotoFragment();
        mCollectTreasureFragment = new CollectTreasureFragment();
        mCollectWorksFragment = new CollectWorksFragment();
        mCollectDesignSolicitationFragment = new CollectDesignSolicitationFragment();
        mCollectBitEventFragment = new CollectBitEventFragment();
        mCollectVirtualFragment = new CollectVirtualFragment();
        fragments.add(mCollectTakePhotoFragment);
        fragments.add(mCollectTreasureFragment);
        fragments.add(mCollectWorksFragment);
        fragments.add(mCollectDesignSolicitationFragment);
        fragments.add(mCollectBitEventFragment);
        fragments.add(mCollectVirtualFragment);
        // The cast holds because fragments was created as an ArrayList, and this setViewPager
        // overload takes an ArrayList.
        mTabLayout.setViewPager(mViewPager, tabs, this, (ArrayList<Fragment>) fragments);
        // With a limit equal to the page count (6), the pager keeps every page alive instead of
        // recreating pages as tabs change.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void initData() {

    }

    private CollectWorksFragment mCollectWorksFragment;
    private CollectTakePhotoFragment mCollectTakePhotoFragment;
    private CollectTreasureFragment mCollectTreasureFragment;
    private CollectDesignSolicitationFragment mCollectDesignSolicitationFragment;
    private CollectBitEventFragment mCollectBitEventFragment;
    private CollectVirtualFragment mCollectVirtualFragment;

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        isEdit = !isEdit;
        // The 0 is passed only to trigger a relabel of the right menu.
        setRightMenu(0);
        // The null checks cover a click that arrives before initView has created the fragments.
        if (mCollectWorksFragment != null) {
            mCollectWorksFragment.setEdit(isEdit);
        }
        if (mCollectTakePhotoFragment != null) {
            mCollectTakePhotoFragment.setEdit(isEdit);
        }
        if (mCollectTreasureFragment != null) {
            mCollectTreasureFragment.setEdit(isEdit);
        }
        if (mCollectDesignSolicitationFragment != null) {
            mCollectDesignSolicitationFragment.setEdit(isEdit);
        }
        if (mCollectBitEventFragment != null) {
            mCollectBitEventFragment.setEdit(isEdit);
        }
    }
}

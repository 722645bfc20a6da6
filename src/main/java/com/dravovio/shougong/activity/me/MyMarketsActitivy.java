/*
 * Hosts two tabbed fragments, materials and glasses frames, in a ViewPager, with a right-menu
 * toggle between edit and cancel. Each toggle flips isEdit, relabels the menu and pushes the new
 * mode to both fragments. initFragment must run before the tabs are attached, because the tab
 * setup casts and uses the fragments list it fills.
 */
package com.dravovio.shougong.activity.me;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.fragment.me.GlassesFrameFragment;
import com.dravovio.shougong.fragment.me.MaterialFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的面市
 */
public class MyMarketsActitivy extends SwipeBackActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Public edit flag, starting false; only onRightClicked changes it here, and setRightMenu
     * reads it.
     */
    public boolean isEdit;
    private MaterialFragment mMaterialFragment;
    private GlassesFrameFragment mGlassesFrameFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initView() {
        setTitle(R.string.my_marks);

        String[] tabs = new String[]{"材料", "镜框"};
        initFragment();
        mTabLayout.setTabSpaceEqual(true);
        // The cast works only because initFragment creates an ArrayList.
        mTabLayout.setViewPager(mViewPager, tabs, this, (ArrayList<Fragment>) fragments);
        // With two pages and a limit of 2, both fragments stay alive, so setEdit reaches each of
        // them.
        mViewPager.setOffscreenPageLimit(2);
    }

    private List<Fragment> fragments;

    private void initFragment() {
        fragments = new ArrayList<>();
        mMaterialFragment = new MaterialFragment();
        mGlassesFrameFragment = new GlassesFrameFragment();
        fragments.add(mMaterialFragment);
        fragments.add(mGlassesFrameFragment);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    @Override
    protected void setRightMenu(int resId) {
        // The argument is ignored, and the label comes from isEdit: "cancel" while editing, "edit"
        // otherwise.
        super.setRightMenu(isEdit ? R.string.cancel : R.string.edit);
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        isEdit = !isEdit;
        // isEdit is flipped first so the relabel reads the new value; the 0 argument is ignored.
        setRightMenu(0);
        if(mMaterialFragment != null)
            mMaterialFragment.setEdit(isEdit);
        if(mGlassesFrameFragment != null)
            mGlassesFrameFragment.setEdit(isEdit);
    }
}

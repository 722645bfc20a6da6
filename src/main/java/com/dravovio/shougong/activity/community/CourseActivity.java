/*
 * Titled screen that hosts a single LearningFragment in a container view. initView reuses a
 * fragment that is already in the container, such as after a restore. Otherwise it adds a new one
 * with lazy loading turned off.
 */
package com.dravovio.shougong.activity.community;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.fragment.community.LearningFragment;

import io.rong.imkit.R;

public class CourseActivity extends SwipeBackActivity {

    /**
     * R here is io.rong.imkit.R, from the import. App ids below name com.dravovio.shougong.R in
     * full.
     */
    @BindView(R.id.container)
    FrameLayout mContainer;
    private LearningFragment mLearningFragment;

    @Override
    protected int getLayoutId() {
        return com.dravovio.shougong.R.layout.layout_container_intitlebar;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setTitle(getString(com.dravovio.shougong.R.string.course));
        // Finding an existing fragment in the container keeps a second one from being stacked on
        // top after the activity is recreated.
        if (getSupportFragmentManager().findFragmentById(mContainer.getId()) instanceof LearningFragment) {
            mLearningFragment = (LearningFragment) getSupportFragmentManager().findFragmentById(mContainer.getId());
            return;
        }
        mLearningFragment = new LearningFragment();
        //不需要懒加载
        Bundle args = new Bundle();
        // Passed as a fragment argument so the fragment loads its data at once rather than waiting
        // to become visible.
        args.putBoolean("is_lazy_load", false);
        mLearningFragment.setArguments(args);
        //加载Fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(mContainer.getId(), mLearningFragment);
        // The commit may run after the state is saved; any change lost that way is rebuilt by the
        // check above on the next start.
        transaction.commitAllowingStateLoss();
    }
}

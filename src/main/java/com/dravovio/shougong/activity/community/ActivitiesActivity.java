/*
 * Hosts one ActivitiesFragment in a single container and passes it the activities list and a sort
 * order, both taken from the launching intent. On first creation it builds the fragment's
 * arguments and adds the fragment. When the fragment manager already holds an ActivitiesFragment
 * in the container, as after recreation, it reuses that fragment and adds nothing.
 */
package com.dravovio.shougong.activity.community;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.fragment.community.ActivitiesFragment;
import com.dravovio.shougong.model.ActivitiesData;
import com.dravovio.shougong.util.Constants;

import io.rong.imkit.R;

import java.util.ArrayList;

/**
 * 广场动态
 */
public class ActivitiesActivity extends SwipeBackActivity {
    @BindView(R.id.container)
    FrameLayout mContainer;
    private ActivitiesFragment mActivitiesFragment;

    /**
     * 获取启动位置
     *
     * @return 0:发表的动态  1:收到的赞
     */
    private int getPosition() {
        return getIntent().getIntExtra("position", 0);
    }

    /**
     * Unchecked cast; it returns null when the intent has no activities extra, and that null is
     * passed on to the fragment.
     */
    private ArrayList<ActivitiesData.Activities> getActivities() {
        return (ArrayList<ActivitiesData.Activities>) getIntent().getSerializableExtra("activities");
    }

    @Override
    protected int getLayoutId() {
        return com.dravovio.shougong.R.layout.layout_container_intitlebar;
    }

    @Override
    protected void initView() {
        // Keeps a second fragment from being added when the manager has already restored the
        // earlier one into the container.
        if (getSupportFragmentManager().findFragmentById(mContainer.getId()) instanceof ActivitiesFragment) {
            mActivitiesFragment = (ActivitiesFragment) getSupportFragmentManager().findFragmentById(mContainer.getId());
            return;
        }
        mActivitiesFragment = new ActivitiesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_lazy_load", false);
        bundle.putSerializable("activities", getActivities());
        // Position 0 maps to ACTIVITIES_SEQUENCE and any other value to ACTIVITIES_INVERTED; for
        // example, position 1 gives ACTIVITIES_INVERTED.
        bundle.putInt("activities_sort", getPosition() == 0 ? Constants.ACTIVITIES_SEQUENCE : Constants.ACTIVITIES_INVERTED);//0:发表的动态  1:收到的赞
        mActivitiesFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(mContainer.getId(), mActivitiesFragment);
        // commitAllowingStateLoss lets the add go ahead even after state has been saved, but the
        // add can then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
    }
}

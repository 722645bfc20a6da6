package com.dravovio.shougong.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dravovio.shougong.base.BaseFragment;

/**
 * Loads its data only when the user sees it: lazyLoad() runs the first time the view is ready and
 * the fragment is visible (its page selected in a pager, or not hidden), even if some data came
 * in off screen before, and again on each later showing until setLoadData() reports that data
 * has arrived. A rebuilt view loads again.
 */
public abstract class LazyBaseFragment extends BaseFragment {

    /** True once a load of this view brought data (setLoadData). */
    protected boolean isGetData = false;
    /** True once lazyLoad ran for this view, so its first showing always loads. */
    private boolean isLazyLoaded = false;

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Called when the fragment becomes visible with its view ready; subclasses start their
     * requests here (usually through initData).
     */
    protected void lazyLoad() {
    }

    /**
     * Marks the data as loaded, so showing the fragment again does not reload it.
     */
    protected void setLoadData() {
        isGetData = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // After BaseFragment's view hooks, so lazyLoad finds the views set up.
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        }
    }

    private void onVisible() {
        if (isLazyLoad() && isPrepared && getUserVisibleHint() && !isHidden() && (!isLazyLoaded || !isGetData)) {
            isLazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isGetData = false;
        isLazyLoaded = false;
    }
}

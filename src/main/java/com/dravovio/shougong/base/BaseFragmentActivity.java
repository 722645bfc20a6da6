package com.dravovio.shougong.base;

import android.os.Bundle;

import com.dravovio.shougong.interf.IFragmentCallBack;

import java.util.HashMap;

/**
 * One screen that swaps fragments in a container (the login flow). It opens on the default
 * module; jump shows the module of a tag from getFragmentModule(), home goes back to the default
 * one, and back from another module also returns to the default one first.
 */
public abstract class BaseFragmentActivity extends BaseActivity implements IFragmentCallBack {

    private FragmentModule mDefaultModule;
    /** Read once, since getFragmentModule() builds new fragments on every call. */
    private HashMap<String, FragmentModule> mModules;
    private BaseFragment mCurrent;

    protected abstract FragmentModule getDefaultModule();

    /**
     * Id of the container the fragments are shown in.
     */
    protected abstract int getContentId();

    public abstract HashMap<String, FragmentModule> getFragmentModule();

    @Override
    protected void initData() {
        mDefaultModule = getDefaultModule();
        mModules = getFragmentModule();
        home();
    }

    @Override
    public void jump(String tag, BaseFragment fragment) {
        jumpWithParam(tag, fragment, null);
    }

    /**
     * The bundle becomes the arguments of the shown fragment; an unknown tag does nothing.
     */
    @Override
    public void jumpWithParam(String tag, BaseFragment fragment, Bundle bundle) {
        FragmentModule module = mModules == null ? null : mModules.get(tag);
        if (module == null) {
            return;
        }
        if (bundle != null) {
            module.getFragment().setArguments(bundle);
        }
        show(module, tag);
    }

    @Override
    public void home() {
        show(mDefaultModule, null);
    }

    /**
     * Replaces the container's fragment, so the shown one builds its view (and reads its
     * arguments) again.
     */
    private void show(FragmentModule module, String tag) {
        if (module == null || module.getFragment() == mCurrent) {
            return;
        }
        mCurrent = module.getFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(getContentId(), mCurrent, tag)
                .commitAllowingStateLoss();
        if (module.getTitle() != null) {
            setTitle(module.getTitle());
        }
    }

    @Override
    public void onBackPressed() {
        if (mDefaultModule != null && mCurrent != mDefaultModule.getFragment()) {
            home();
        } else {
            super.onBackPressed();
        }
    }
}

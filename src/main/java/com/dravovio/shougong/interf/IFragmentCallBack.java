/*
 * Lets a fragment ask its host to show another BaseFragment under a tag, with or without a Bundle,
 * or return home.
 */
package com.dravovio.shougong.interf;

import android.os.Bundle;

import com.dravovio.shougong.base.BaseFragment;

public interface IFragmentCallBack {

    void jump(String tag, BaseFragment fragment);

    void home();

    void jumpWithParam(String tag, BaseFragment fragment, Bundle bundle);
}

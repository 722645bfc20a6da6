package com.dravovio.shougong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * PageAdapter built from a list of fragments and an array of tab titles; titles[i] names
 * fragments[i].
 */
public class BaseFragmentPagerAdapter extends PageAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, new LinkedList<>(fragments),
                titles == null ? new LinkedList<String>() : new LinkedList<>(Arrays.asList(titles)));
    }
}

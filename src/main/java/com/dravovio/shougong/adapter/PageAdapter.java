/*
 * Serves a fixed list of fragments to a ViewPager, with optional tab titles given as strings or as
 * string resource ids. Each constructor fills a different subset of fields, and getPageTitle picks
 * whichever title source is present.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.LinkedList;

/**
 * 自定义Adapter
 *
 */
public class PageAdapter extends FragmentPagerAdapter {
    // fragment列表
    private LinkedList<Fragment> fragmentList;
    //Fragment title
    private LinkedList<String> titleList;
    //Fragment title id
    private int[] titles;
    /**
     * Only set by the constructor that takes resource ids, which is also the only one that fills
     * titles, so getString is called only when context exists.
     */
    private Context context;

    public PageAdapter(FragmentManager fm) {
        super(fm);
    }

    public PageAdapter(FragmentManager fm, LinkedList<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    public PageAdapter(FragmentManager fm, LinkedList<Fragment> fragmentList, LinkedList<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    public PageAdapter(Context context, FragmentManager fm, LinkedList<Fragment> fragmentList, int[] titles) {
        super(fm);
        this.context = context;
        this.fragmentList = fragmentList;
        this.titles = titles;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        if (titleList != null && titleList.size() > 0) {
            return titleList.get(position);
        } else if (titles != null && titles.length > 0) {
            return context.getString(titles[position]);
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        // Position is used as a direct index, so pages follow the order of fragmentList.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}

/*
 * Pairs a BaseFragment with a title string, exposed both as public fields and through getters,
 * without copying or checking either.
 */
package com.dravovio.shougong.base;

public class FragmentModule {
    public BaseFragment fragment;
    public String title;
    public FragmentModule(BaseFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }
    public BaseFragment getFragment(){
        return fragment;
    }
    public String getTitle(){
        return title;
    }
}

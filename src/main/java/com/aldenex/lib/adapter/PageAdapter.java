/*
 * Feeds a fragment pager from a caller-owned fragment list, whose size is the page count. Page
 * titles come from a string list or, failing that, from string resource ids resolved through the
 * stored context.
 */
package com.aldenex.lib.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.LinkedList;

// 切换页面的Adapter
public  class PageAdapter extends FragmentPagerAdapter  {
	/**列表Fragment*/
	private LinkedList<Fragment> fragmentList;
	/**列表标题*/
	private LinkedList<String> titleList;
	/**列表标题arrays资源integer标识符*/
	private int[] titles;
	/**上下文*/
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

	/**通过字符串设置*/
	@Override
	public CharSequence getPageTitle(int position) {
		// A non-empty string list wins over resource ids. The position indexes the title source
		// directly, so it needs an entry for every fragment.
		if(titleList != null && titleList.size() > 0)
			return titleList.get(position);
		// Resource ids need the context, which only the four-argument constructor sets along with
		// titles.
		if(titles != null && titles.length > 0)
			return context.getString(titles[position]);
		// With neither source, each page's title is empty.
		return "";
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}
}

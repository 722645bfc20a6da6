/*
 * Taobao part of the market screen: a sliding tab bar over a ViewPager with four category list
 * fragments (manicure, decorations, glasses and handcraft), built each time the view is set up.
 * setStayFragment lets the parent jump to one of them.
 */
package com.dravovio.shougong.fragment.market.kotlin

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.dravovio.shougong.R
import com.dravovio.shougong.base.BaseFragment

import java.util.ArrayList

/**
 * 铺面 - 淘宝分类Fragment
 */

class TaobaoOnMarketFragment : BaseFragment() {
    internal var tabTitles: Array<String>? = null
    internal var fragments: ArrayList<Fragment> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_taobao_on_market
    }


    override fun initViewOnKotlin() {
        super.initViewOnKotlin()
        initViewPager()
    }

    private fun initViewPager() {
        // Titles and fragments are matched by index, so both lists must keep the same order.
        tabTitles = arrayOf("美甲", "饰品", "眼镜", "手工")
        fragments.clear()
        fragments.add(TaobaoManicureFragment())
        fragments.add(TaobaoDecorationsFragment())
        fragments.add(TaobaoGlassesFragment())
        fragments.add(TaobaoHandcraftFragment())
        if (requireView().findViewById<SlidingTabLayout>(R.id.taobao_tab_layout) != null) {
            requireView().findViewById<SlidingTabLayout>(R.id.taobao_tab_layout).setViewPager(requireView().findViewById(R.id.taobao_viewpager), tabTitles, activity, fragments)
        }
    }

    /**
     * 停留在TAB
     */
    fun setStayFragment(position: Int) {
        // Position indexes the order set in initViewPager, so 2 shows the glasses tab; requireView
        // throws if called before the view exists or after it is destroyed.
        if (requireView().findViewById<ViewPager>(R.id.taobao_viewpager) != null) {
            requireView().findViewById<ViewPager>(R.id.taobao_viewpager).setCurrentItem(position)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (tabTitles != null) {
            tabTitles = null
        }
    }
}

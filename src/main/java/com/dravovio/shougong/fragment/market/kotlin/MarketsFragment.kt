/*
 * Market home screen hosting two tabs, the Taobao category pager and the player list, switched by
 * a segment tab bar that swaps them in a container, plus a cart button that opens
 * ShopCartActivity. It loads no list of its own: lazyLoad only marks loading as done and hides the
 * warning after a short delay.
 */
package com.dravovio.shougong.fragment.market.kotlin

import android.os.Handler
import android.support.v4.app.Fragment
import android.widget.FrameLayout
import android.widget.ImageView

import com.flyco.tablayout.SegmentTabLayout
import com.dravovio.shougong.R
import com.dravovio.shougong.activity.me.ShopCartActivity
import com.dravovio.shougong.fragment.base.LazyBaseFragment
import com.dravovio.shougong.fragment.market.PlayerOnMarketFragment
import com.dravovio.shougong.util.WarnningUtils

import java.util.ArrayList

/**
 * 首页 - 铺面Fragment
 */

class MarketsFragment : LazyBaseFragment() {
    private var playerFragment: PlayerOnMarketFragment? = null
    private var taobaoFragment: TaobaoOnMarketFragment? = null
    private var fragments: ArrayList<Fragment> = arrayListOf()

    /**
     * Titles pair with fragments by index, so this order must match the order initFragment adds
     * them in.
     */
    private val titles = arrayOf("淘宝", "玩家")

    override fun isEnableLeftBack(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_market
    }

    override fun initViewOnKotlin() {
        super.initViewOnKotlin()
        setTitle(resources.getString(R.string.market))
        setStatusBarEnable(requireView().findViewById(R.id.status_bar))
        initFragment()
        requireView().findViewById<SegmentTabLayout>(R.id.market_menu).setTabData(titles, mActivity, requireView().findViewById<FrameLayout>(R.id.container).id, fragments)
        requireView().findViewById<ImageView>(R.id.shop_cart).setOnClickListener {
            mActivity.startActivity(ShopCartActivity::class.java)
        }
    }

    private fun initFragment() {
        // Cleared first so a repeated view setup does not add the two tabs twice.
        fragments.clear()
        playerFragment = PlayerOnMarketFragment()
        taobaoFragment = TaobaoOnMarketFragment()
        fragments.add(taobaoFragment!!)
        fragments.add(playerFragment!!)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // After 800 ms, marks data as loaded and hides the loading warning.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                setLoadData()
                WarnningUtils.init().setWarnning(mLoadingWarnning, false)
            }
        },800)
    }
}

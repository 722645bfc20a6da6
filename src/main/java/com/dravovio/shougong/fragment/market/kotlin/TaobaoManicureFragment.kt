/*
 * Manicure tab of the Taobao market pager, reusing the shared list screen with the manicure
 * category code and the normal item adapter.
 */
package com.dravovio.shougong.fragment.market.kotlin

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.BaseRecyclerAdapter
import com.dravovio.shougong.adapter.kotlin.TaobaoOnMarketNormalAdapter
import com.dravovio.shougong.model.kotlin.TaobaoOnMarket
import com.dravovio.shougong.net.params.TP

/**
 * 铺面 - 淘宝Fragment
 */

class TaobaoManicureFragment : AbstractTaobaoOnMarketFragment() {
    private var mAdapter: TaobaoOnMarketNormalAdapter? = null

    /**
     * A new adapter over the inherited list is made on each call; mAdapter holds only the most
     * recent one.
     */
    override fun getAdapter(): BaseRecyclerAdapter<TaobaoOnMarket>? {
        mAdapter = TaobaoOnMarketNormalAdapter(requireContext(), R.layout.item_material_shop, taobaoOnMarketLists)
        return mAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_list
    }

    override fun taobaoType(): Int {
        return TP.TaobaoType.MANICURE.toInt()
    }

}

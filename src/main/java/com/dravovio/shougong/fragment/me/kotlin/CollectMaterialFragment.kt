/*
 * Inflates the shared operator-list layout under LazyBaseFragment, with lazyLoad, initView and
 * initData all empty, so nothing is fetched or shown.
 */
package com.dravovio.shougong.fragment.me.kotlin

import com.dravovio.shougong.R
import com.dravovio.shougong.fragment.base.LazyBaseFragment

class CollectMaterialFragment : LazyBaseFragment(){

    override fun lazyLoad() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_operator_list
    }

    override fun initView() {
    }


    override fun initData() {
    }

}

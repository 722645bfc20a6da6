/*
 * Base for the Taobao category list screens: items appear in a two-column staggered grid under a
 * pull-to-refresh layout and are fetched page by page. A subclass supplies the adapter through
 * getAdapter and the category code through taobaoType. Refresh, the first lazy load and the reload
 * button reset paging and call getTaobaoOnMarketList, while loadData fetches the next page. Each
 * response replaces the list on the first page or appends to it, then updates the warning.
 */
package com.dravovio.shougong.fragment.market.kotlin

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import android.widget.LinearLayout

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.BaseRecyclerAdapter
import com.dravovio.shougong.fragment.base.LazyBaseFragment
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.model.kotlin.TaobaoOnMarket
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.WarnningUtils
import com.dravovio.shougong.widget.WidgetLoadingWarnning
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.aldenex.lib.recyclerview.tail.ExStaggeredGridLayoutManager
import com.aldenex.lib.recyclerview.tail.HeaderSpanSizeLookup
import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils

import java.util.ArrayList

/**
 * 铺面 - 淘宝商品列表基类
 */

abstract class AbstractTaobaoOnMarketFragment : LazyBaseFragment() {
    /**
     * Backing list handed to the adapters that subclasses build in getAdapter.
     */
    protected var taobaoOnMarketLists: ArrayList<TaobaoOnMarket> = arrayListOf()

    /**
     * The adapter installed in the RecyclerView by initLayout.
     */
    private var installedAdapter: BaseRecyclerAdapter<TaobaoOnMarket>? = null

    /**
     * The base returns null, so without an override the installedAdapter calls in _onNext do
     * nothing.
     */
    protected open fun getAdapter(): BaseRecyclerAdapter<TaobaoOnMarket>? {
        return null
    }

    override fun initViewOnKotlin() {
        super.initViewOnKotlin()
        setRefreshViewLayout(requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        //Adapter
        this.getAdapter()
        //Layout
        initLayout()
        //SmartRefresh
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            initPage()
            initCurrentAllLoadCount()
            getTaobaoOnMarketList()
        }
    }

    /**
     * 初始化base布局
     */
    protected fun initLayout() {
        requireView().findViewById<LinearLayout>(R.id.baseLayout).setBackgroundColor(resources.getColor(R.color.background))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setPadding(resources.getDimension(R.dimen.recyclerview_padding).toInt(), 0, resources.getDimension(R.dimen.recyclerview_padding).toInt(), 0)
        setRecyclerview(requireView().findViewById(R.id.recyclerView))
        installedAdapter = getAdapter()
        initRecyclerViewTailAdapter(installedAdapter)
        val manager = ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The cast relies on initRecyclerViewTailAdapter having set a RecyclerViewTailAdapter on
        // the RecyclerView and throws otherwise, so this line must follow that call.
        val adapter = requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as RecyclerViewTailAdapter
        manager.setSpanSizeLookup(HeaderSpanSizeLookup(adapter, manager.spanCount))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        RecyclerViewStateUtils.canLoading(activity, requireView().findViewById(R.id.recyclerView))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(mOnScrollListener)
    }

    override fun initDataOnKotlin() {
        super.initDataOnKotlin()
        // autoRefresh fires the listener set in initViewOnKotlin, so the first load uses the same
        // reset-and-fetch path.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        initDataOnKotlin()
    }

    override fun loadData() {
        super.loadData()
        getTaobaoOnMarketList()
    }

    protected fun getTaobaoOnMarketList() {
        // The page number comes from pagePlus; _onError calls pageDecrease to undo that step if
        // the request fails.
        Api.connOnKotlin().getTaobaoOnMarketList(taobaoType(), pagePlus())
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<MeasureListContainer<TaobaoOnMarket>>(context) {
                    override fun showDialog() = false

                    override fun onCompleted() {
                        super.onCompleted()
                        setLoadData()
                        // The view may be gone when the response arrives, so the refresh layout is
                        // only touched if it still exists.
                        view?.let { viewRefresh(it.findViewById<SmartRefreshLayout>(R.id.refreshLayout)) }
                    }

                    override fun _onNext(t: MeasureListContainer<TaobaoOnMarket>?) {
                        // A null body or null rows adds nothing but still reaches the warning
                        // update below.
                        if (t != null && t.rows != null) {
                            if (isFirstPage()) {
                                installedAdapter?.clear()
                            }
                            installedAdapter?.addAll(t.rows)
                            // Gets the server total and this page's size, for example 45 and 20
                            // for one full page of a 45-item list.
                            loadComplete(t.total.toInt(), t.rows?.size ?: 0)
                        }
                        // Items present hide the warning; none shows the empty-content warning.
                        if ((getAdapter()?.itemCount ?: 0) > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false)
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.empty_content), null)
                        }
                    }

                    override fun _onError(message: String?) {
                        pageDecrease()
                        loadError()
                        view?.let { viewRefresh(it.findViewById<SmartRefreshLayout>(R.id.refreshLayout), false) }
                        // The network warning with its reload button appears only when nothing is
                        // listed; otherwise the failure just ends the refresh as unsuccessful.
                        if ((getAdapter()?.itemCount ?: 0) <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, object : WidgetLoadingWarnning.OnReloadClickListener {
                                override fun onReload(v: View) {
                                    initPage()
                                    initCurrentAllLoadCount()
                                    getTaobaoOnMarketList()
                                }

                            })
                        }
                    }
                })
    }

    abstract fun taobaoType(): Int
}

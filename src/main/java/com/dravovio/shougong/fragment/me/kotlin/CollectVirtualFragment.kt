/*
 * Shows the user's collected virtual concept items in a single-column list that is reloaded whole
 * rather than paged. initViewOnKotlin sets up a ConceptAdapter over conceptDatas and the base
 * fragment's tail adapter, scroll listener and refresh listener. initDataOnKotlin always triggers
 * autoRefresh. getCollectionData fetches the full list and replaces the adapter contents with each
 * response.
 */
package com.dravovio.shougong.fragment.me.kotlin

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.ConceptAdapter
import com.dravovio.shougong.fragment.me.AbstractCollectFragment
import com.dravovio.shougong.model.ConceptListData
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.net.params.TP
import com.dravovio.shougong.util.AccountUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils

import java.util.LinkedList

 class CollectVirtualFragment : AbstractCollectFragment() {

    /**
     * List given to the ConceptAdapter constructor; its size drives the empty state and the error
     * count.
     */
    private var conceptDatas = ArrayList<ConceptListData.ConceptData>()
    private var mAdapter: ConceptAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_base_operator_list


    override fun initViewOnKotlin() {
        super.initViewOnKotlin()
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        setRefreshViewLayout(refreshLayout)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.setPadding(0, 0, 0, 0)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        mAdapter = ConceptAdapter(context, R.layout.item_concept_glasses, conceptDatas)
        // Turns off the adapter's controller mode for this screen.
        mAdapter?.setController(false)
        setRecyclerview(requireView().findViewById<RecyclerView>(R.id.recyclerView))
        initRecyclerViewTailAdapter(mAdapter)
        RecyclerViewStateUtils.canLoading(activity, requireView().findViewById<RecyclerView>(R.id.recyclerView))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(mOnScrollListener)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            initPage()
            initCurrentAllLoadCount()
            refreshData()
        }
    }

    override fun initDataOnKotlin() {
        super.initDataOnKotlin()
        // Unlike the other collect fragments, this one does not check isAutoRefresh, so every data
        // init triggers a refresh.
        refreshViewLayout.autoRefresh()
    }

    override fun lazyLoad() {
        initDataOnKotlin()
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    /**
     * Supplies the virtual collect type from TP.CollectTP.
     */
    override fun resetType(): String = TP.CollectTP.VIRTUAL.toString()

    override fun getCollectionData(userId: String, token: String, type: String) {
        // Sends the user id from AccountUtil, an empty string in the token position, and the type
        // argument as received.
        Api.connect().getMyVirtualByCollection(AccountUtil.getUserId(), "", type)
                .compose(RxHelper.handleResult()).subscribe(object : RxSubscriber<LinkedList<ConceptListData.ConceptData>>(context) {
                    override fun showDialog() = false

                    override fun onCompleted() {
                        super.onCompleted()
                        setLoadData()
                        view?.let { viewRefresh(it.findViewById(R.id.refreshLayout)) }
                    }

                    override fun _onNext(conceptListDatas: LinkedList<ConceptListData.ConceptData>?) {
                        // The whole list is replaced on every load
                        if (conceptListDatas != null){
                            mAdapter?.clear()
                            // After clear(), itemCount is 0, so the new items are inserted from
                            // the start.
                            mAdapter?.addAll(mAdapter?.itemCount ?: 0, conceptListDatas)
                            // Zero total and zero count because every load returns the whole list
                            // rather than a page.
                            loadComplete(0,0)
                        }

                        loadSuccess(conceptDatas.size, getString(R.string.my_collect_virtual_empty));
                    }

                    override fun _onError(message: String) {
                        view?.let { viewRefresh(it.findViewById(R.id.refreshLayout), false) }
                        // pageDecrease is called before the error is reported, which only this
                        // collect fragment does on failure.
                        pageDecrease()
                        loadError(conceptDatas.size, message)
                        loadError()
                    }
                })
    }

}

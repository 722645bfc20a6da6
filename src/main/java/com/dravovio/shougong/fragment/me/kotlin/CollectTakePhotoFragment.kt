/*
 * Shows the user's collected take-photo works in a two-column staggered grid that pages in more
 * items from the server. initViewOnKotlin wires the refresh layout, the recycler view and the base
 * fragment's tail adapter, and lazyLoad then starts the first load through initDataOnKotlin. Each
 * pull-to-refresh resets the paging state and calls getTakePhotoDatas, which merges results into
 * collections, the list shared with mAdapter. The subscriber then reports counts back to the base
 * fragment's paging and empty-state helpers.
 */
package com.dravovio.shougong.fragment.me.kotlin

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.kotlin.TakePhotoAdapter
import com.dravovio.shougong.fragment.me.AbstractCollectFragment
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.model.kotlin.TakePhoto
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.aldenex.lib.recyclerview.tail.ExStaggeredGridLayoutManager
import com.aldenex.lib.recyclerview.tail.HeaderSpanSizeLookup
import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils

class CollectTakePhotoFragment : AbstractCollectFragment() {

    /**
     * Backing list handed to the adapter's constructor, so the adapter reads it directly and it is
     * only mutated before notifyDataSetChanged.
     */
    private var collections = ArrayList<TakePhoto>()

    private var isEdit = false

    private var mAdapter: TakePhotoAdapter? = null

    /**
     * Forwards the flag only once the adapter exists, because mAdapter stays null until
     * initViewOnKotlin runs.
     */
    fun setEdit(edit: Boolean) {
        this.isEdit = edit
        if (mAdapter != null) {
            mAdapter?.setEdit(isEdit)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_base_operator_list

    override fun initViewOnKotlin() {
        super.initViewOnKotlin()

        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        setRefreshViewLayout(refreshLayout)

        mAdapter = TakePhotoAdapter(mActivity, R.layout.item_works, collections)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Same horizontal padding on both sides; top and bottom stay zero.
        recyclerView?.setPadding(resources.getDimension(R.dimen.recyclerview_padding).toInt(), 0, resources.getDimension(R.dimen.recyclerview_padding).toInt(), 0)
        setRecyclerview(recyclerView)
        initRecyclerViewTailAdapter(mAdapter)

        val layoutManage = ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Must follow initRecyclerViewTailAdapter, because the `as` cast throws unless the
        // recycler view already holds a RecyclerViewTailAdapter.
        val spanSizeLookup = HeaderSpanSizeLookup(requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter as RecyclerViewTailAdapter, layoutManage.spanCount)
        layoutManage.spanSizeLookup = spanSizeLookup
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = layoutManage
        RecyclerViewStateUtils.canLoading(activity, requireView().findViewById(R.id.recyclerView))
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.addOnScrollListener(mOnScrollListener)

        // Resets paging before fetching, so the response is treated as a first page and replaces
        // the list.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener {
            initPage()
            initCurrentAllLoadCount()
            getTakePhotoDatas()
        }
    }

    override fun lazyLoad() {
        initDataOnKotlin()
    }

    override fun initDataOnKotlin() {
        super.initData()
        // setDenialAutoRefresh is called before autoRefresh, so the automatic refresh is gated by
        // isAutoRefresh.
        if (isAutoRefresh) {
            setDenialAutoRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    override fun resetType(): String = ""

    /**
     * Ignores its arguments and reads the user id and token from AccountUtil.
     */
    override fun getCollectionData(userId: String?, token: String?, type: String?) {
        getTakePhotoDatas()
    }

    fun getTakePhotoDatas() {
        Api.connOnKotlin().getMyTakePhotoByCollection(AccountUtil.getUserId(),
                AccountUtil.getToken(),
                pagePlus()).compose(RxHelper.handleResult()).subscribe(object : RxSubscriber<MeasureListContainer<TakePhoto>? >(activity){
            override fun showDialog(): Boolean = false

            override fun onCompleted() {
                super.onCompleted()
                // view?.let skips the refresh-layout update when the fragment's view has already
                // been destroyed.
                setLoadData()
                view?.let { viewRefresh(it.findViewById(R.id.refreshLayout)) }
            }

            override fun _onNext(measureListContainer: MeasureListContainer<TakePhoto>? ) {
                if (measureListContainer != null){
                    if (isFirstPage)
                        collections.clear()
                    // The `!!` throws if a non-null container arrives with null rows.
                    collections.addAll(measureListContainer.rows!!)

                    mAdapter?.notifyDataSetChanged()
                    // Passes the server total and this page's row count, for example a total of 25
                    // and a page of 10.
                    loadComplete(measureListContainer.total.toInt(), measureListContainer.rows?.size ?: 0)
                }
                // Runs even for a null container, so the empty-state message reflects the
                // accumulated list size.
                loadSuccess(collections.size, getString(R.string.my_collect_take_picture_empty))
            }

            override fun _onError(message: String) {
                // false marks the refresh as failed before the error count and message are
                // reported.
                view?.let { viewRefresh(it.findViewById(R.id.refreshLayout), false) }
                loadError(collections.size, message)
                loadError()
            }
        })
    }

}

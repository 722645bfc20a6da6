/*
 * Lists the user's collected treasure instructions in a single-column list with paging,
 * pull-to-refresh and item clicks. initViewOnKotlin builds a DemandPublishInvitationAdapter over
 * invitationList and hands it to the base fragment's tail adapter. It also attaches the shared
 * scroll listener and a refresh listener that resets paging before calling refreshData.
 * getCollectionData fetches each page through getTreasureData. Tapping an item opens
 * TreasureInstructDetailActivity with that row's id.
 */
package com.dravovio.shougong.fragment.me.kotlin

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.home.TreasureInstructDetailActivity
import com.dravovio.shougong.adapter.AbstractInvitationAdapter
import com.dravovio.shougong.adapter.DemandPublishInvitationAdapter
import com.dravovio.shougong.fragment.me.AbstractCollectFragment
import com.dravovio.shougong.model.TreasureInstruct
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils

class CollectTreasureFragment : AbstractCollectFragment() {

    /**
     * Shared with the adapter; cleared on the first page and appended to on later pages.
     */
    private var invitationList = ArrayList<TreasureInstruct>()
    private var mAdapter: DemandPublishInvitationAdapter? = null

    private var isEdit = false


    /**
     * The flag reaches the adapter only after initViewOnKotlin has created it.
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
                as SmartRefreshLayout
        setRefreshViewLayout(refreshLayout)
        // Clears any padding from the shared layout so rows span the full width.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.setPadding(0, 0, 0, 0)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        mAdapter = DemandPublishInvitationAdapter(context, invitationList)
        // Headline display and the controller are both switched off for this adapter.
        mAdapter?.setShowHeadline(false)
        mAdapter?.setController(false)
        setRecyclerview(requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // Must come after setRecyclerview, since the tail adapter wraps mAdapter for that recycler
        // view.
        initRecyclerViewTailAdapter(mAdapter)
        RecyclerViewStateUtils.canLoading(activity, requireView().findViewById<RecyclerView>(R.id.recyclerView))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(mOnScrollListener)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            initPage()
            initCurrentAllLoadCount()
            refreshData()
        }

        mAdapter?.setOnClicksListener(object : AbstractInvitationAdapter.OnClicksListener {
            override fun onItemClicks(view: View?, position: Int) {
                val bundle = Bundle()
                // position indexes invitationList directly, so it must match the list index. The
                // same needReleaseId is sent under both instruct_id and production_id.
                bundle.putString("instruct_id", invitationList[position].needReleaseId)
                bundle.putString("production_id", invitationList[position].needReleaseId)
                bundle.putString("detail_type","4")
                mActivity.startActivity(TreasureInstructDetailActivity::class.java, bundle)
            }
        })
    }

    override fun initDataOnKotlin() {
        super.initDataOnKotlin()
        // Only an auto-refresh-enabled fragment triggers autoRefresh, and setDenialAutoRefresh is
        // called first.
        if (isAutoRefresh) {
            setDenialAutoRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }


    override fun lazyLoad() {
        initDataOnKotlin()
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }


    /**
     * The user id, token and type arguments are unused; getTreasureData reads the credentials from
     * AccountUtil.
     */
    override fun getCollectionData(userId: String?, token: String?, type: String?) {
        getTreasureData()
    }

    private fun getTreasureData(){
        // pagePlus() supplies the page argument for this request.
        Api.connOnKotlin().myTreasureOfCollect(AccountUtil.getUserId(), AccountUtil.getToken(), pagePlus())
                .compose(RxHelper.handleResult())
                .subscribe(object: RxSubscriber<MeasureListContainer<TreasureInstruct>? >(context){
                    override fun showDialog(): Boolean =  false

                    override fun onCompleted() {
                        super.onCompleted()
                        setLoadData()
                        // The view can be null after the fragment's view is torn down, so the
                        // refresh layout is looked up only when it exists.
                        view?.let { viewRefresh(it.findViewById(R.id.refreshLayout)) }
                    }

                    override fun _onNext(t: MeasureListContainer<TreasureInstruct>? ) {
                        // A null container or null rows adds nothing and skips loadComplete, but
                        // loadSuccess still runs below.
                        if (t != null && t.rows != null) {
                            if (isFirstPage) {
                                invitationList.clear()
                            }

                            t.rows?.let { invitationList.addAll(it) }
                            mAdapter?.notifyDataSetChanged()
                            // Reports the server total and this page's size, for example 30 and
                            // 10, so the base fragment can judge whether more pages remain.
                            loadComplete(t.total.toInt(), t.rows?.size ?: 0)

                        }
                        loadSuccess(invitationList.size, getString(R.string.my_collect_treasure_empty))
                    }

                    override fun _onError(message: String?) {
                        view?.let { viewRefresh(it.findViewById(R.id.refreshLayout), false) }
                        // Uses the adapter's itemCount, or 0 when the adapter is null, as the
                        // count for the error state.
                        loadError(mAdapter?.itemCount ?: 0, message)
                        loadError()
                    }

                })
    }

}

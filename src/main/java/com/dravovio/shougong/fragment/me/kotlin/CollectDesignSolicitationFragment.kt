/*
 * Shows the user's collected design proposals from received design orders as a paged list with
 * pull-to-refresh. Unlike the glasses-event list, the first load is requested through
 * refreshLayout.autoRefresh() rather than a direct fetch. The refresh listener resets paging and
 * calls getDesignSolicitationData, and the base class also reaches that fetch through
 * getCollectionData and loadData. Responses are merged into invitationList, which backs the
 * adapter, and paging and empty state are then reported to AbstractCollectFragment.
 */
package com.dravovio.shougong.fragment.me.kotlin

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.home.DesignSolicitationByReceiveDetailActivity
import com.dravovio.shougong.adapter.AbstractInvitationAdapter
import com.dravovio.shougong.adapter.ReceiveDesignPrecedingInvitationAdapter
import com.dravovio.shougong.fragment.me.AbstractCollectFragment
import com.dravovio.shougong.model.kotlin.DesignSolicitationByReceive
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils
import kotlinx.android.synthetic.main.fragment_base_operator_list.*

/**
 * @desc:用于收到设计订单-设计方案-我的收藏
 */
class CollectDesignSolicitationFragment : AbstractCollectFragment() {

    private var isEdit: Boolean = false
    private var mAdapter: ReceiveDesignPrecedingInvitationAdapter? = null
    // Although declared var, the list is only changed in place. The adapter is built from it, and
    // click positions index into it.
    private var invitationList = ArrayList<DesignSolicitationByReceive>()

    // The flag is always stored, but it reaches the adapter only if the adapter already exists.
    fun setEdit(isEdit:Boolean){
        this.isEdit = isEdit
        if(mAdapter!=null){
            mAdapter!!.setEdit(this.isEdit)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_operator_list
    }

    override fun initViewOnKotlin() {
        super.initViewOnKotlin()

        setRefreshViewLayout( refreshLayout )
        recyclerView?.setPadding(0, 0, 0, 0)
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        mAdapter = ReceiveDesignPrecedingInvitationAdapter(context, invitationList)
        mAdapter?.isShowHeadline = false
        mAdapter?.setController(false)

        setRecyclerview( recyclerView )
        initRecyclerViewTailAdapter( mAdapter )

        //强制为刷新状态
        RecyclerViewStateUtils.canLoading(activity, recyclerView)
        //添加监听器
        recyclerView!!.addOnScrollListener(mOnScrollListener)
        // Paging is reset before the fetch so that pagePlus() is evaluated after the reset calls.
        refreshLayout.setOnRefreshListener {
            initPage()
            initCurrentAllLoadCount()
            getDesignSolicitationData()
        }
        mAdapter?.setOnClicksListener(object : AbstractInvitationAdapter.OnClicksListener {
            override fun onItemClicks(view: View, position: Int) {
                val bundle = Bundle()
                // The design list id goes under both id keys, and detail_type "10" selects this
                // entry kind for the detail screen.
                bundle.putString("instruct_id", invitationList[position].designListId)
                bundle.putString("production_id", invitationList[position].designListId)
                bundle.putString("detail_type", "10")
                mActivity.startActivity(DesignSolicitationByReceiveDetailActivity::class.java, bundle)
            }
        })
    }

    override fun initDataOnKotlin() {
        super.initDataOnKotlin()

        // setDenialAutoRefresh() runs before autoRefresh() starts. When isAutoRefresh() is false,
        // neither runs and the list is left untouched.
        if(  isAutoRefresh()  ){
            setDenialAutoRefresh()
            refreshLayout.autoRefresh()
        }

    }

    override fun lazyLoad() {
        initDataOnKotlin()
    }

    // This next-page hook goes through refreshData() instead of calling getDesignSolicitationData
    // directly.
    override fun loadData() {
        super.loadData()
        refreshData( )
    }

    // The passed userId, token and type are ignored, because the fetch reads both credentials from
    // AccountUtil itself.
    override fun getCollectionData(userId: String?, token: String?, type: String?) {
        getDesignSolicitationData()
    }

    /**
     * 获取 设计方案 列表信息
     */
    private fun getDesignSolicitationData(){
        val userId = AccountUtil.getUserId()
        val token = AccountUtil.getToken()

        // The credentials are read again on each call, and the page argument is the value
        // pagePlus() returns at that moment.
        Api.connOnKotlin().myDesignSolicitationOfCollect(userId, token,pagePlus())
            .compose(RxHelper.handleResult())
            .subscribe(object : RxSubscriber<MeasureListContainer<DesignSolicitationByReceive>>(context){

                override fun showDialog(): Boolean {
                    return false
                }


                override fun onCompleted() {
                    super.onCompleted()
                    setLoadData()
                    viewRefresh(refreshLayout)
                }

                // A null body or null rows leaves the list unchanged, yet loadSuccess still
                // reports the current size. Example: a later page with total 12 and 2 rows appends
                // to 10 existing rows, then calls loadComplete(12, 2) and loadSuccess(12, empty
                // text).
                override fun _onNext(t: MeasureListContainer<DesignSolicitationByReceive>?) {
                    if (t != null) {
                        if(t.rows!=null){
                            if (isFirstPage()) {
                                invitationList?.clear()
                            }
                            invitationList?.addAll(t.rows as List<DesignSolicitationByReceive>)
                            mAdapter?.notifyDataSetChanged()

                            loadComplete(t.total.toInt(), t.rows?.size ?: 0)

                        }
                    }
                    loadSuccess(invitationList.size, getString(R.string.my_collect_design_empty) )
                }

                // Stops the refresh view with false and passes the adapter's item count to
                // loadError, using 0 when there is no adapter.
                override fun _onError(message: String?) {
                    viewRefresh(refreshLayout,false)
                    loadError(mAdapter?.itemCount ?: 0, message)
                    loadError()
                }
            })
    }

}

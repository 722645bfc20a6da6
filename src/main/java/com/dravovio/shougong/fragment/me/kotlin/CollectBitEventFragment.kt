/*
 * Shows the user's collected glasses-event entries as a paged list with pull-to-refresh. Every
 * load goes through getBitEventData. Lazy load and pull-to-refresh fetch the first page, and the
 * base class's loadData hook fetches further pages. Each response is merged into invitationList,
 * the list the adapter was built from, before paging and empty state are reported back to
 * AbstractCollectFragment.
 */
package com.dravovio.shougong.fragment.me.kotlin

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.home.GlassesEventDetailActivity
import com.dravovio.shougong.adapter.AbstractInvitationAdapter
import com.dravovio.shougong.adapter.GlassesEventInvitationAdapter
import com.dravovio.shougong.fragment.me.AbstractCollectFragment
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.model.kotlin.UneyeglassesToReplaceEvent
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils
import kotlinx.android.synthetic.main.fragment_base_operator_list.*

/**
 * @desc:用于全局事件-眼镜换件-我的收藏
 */
class CollectBitEventFragment : AbstractCollectFragment(){

    // Holds the last value passed to setEdit, which may arrive before the adapter exists.
    private var isEdit: Boolean = false
    // Stays null until initViewOnKotlin runs, so every use goes through a safe call or a null
    // check.
    private var mAdapter: GlassesEventInvitationAdapter? = null
    // This is the list handed to the adapter. _onNext clears and fills it before notifying the
    // adapter, and click positions index straight into it.
    private val invitationList = ArrayList<UneyeglassesToReplaceEvent>()

    fun setEdit(isEdit:Boolean){
        this.isEdit = isEdit
        if(mAdapter!=null){
            mAdapter?.setEdit(this.isEdit)
        }
    }

    override fun getLayoutId(): Int {
        return  R.layout.fragment_base_operator_list
    }

    override fun initViewOnKotlin() {
        super.initViewOnKotlin()

        setRefreshViewLayout( refreshLayout )
        recyclerView?.setPadding(0, 0, 0, 0)
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        mAdapter = GlassesEventInvitationAdapter(context, invitationList)
        mAdapter?.isShowHeadline = false
        mAdapter?.setController(false)

        setRecyclerview( recyclerView )
        initRecyclerViewTailAdapter( mAdapter )
        //强制为刷新状态
        RecyclerViewStateUtils.canLoading(activity, recyclerView)
        //添加监听器
        recyclerView!!.addOnScrollListener(mOnScrollListener)


        mAdapter?.setOnClicksListener(object : AbstractInvitationAdapter.OnClicksListener {
            override fun onItemClicks(view: View, position: Int) {
                val bundle = Bundle()
                // Both id keys carry the same list id, and detail_type "6" marks this kind of
                // entry for the detail screen.
                bundle.putString("instruct_id", invitationList[position].glassesEventListId)
                bundle.putString("production_id", invitationList[position].glassesEventListId)
                bundle.putString("detail_type", "6")
                mActivity.startActivity(GlassesEventDetailActivity::class.java, bundle)
            }
        })

        // The paging reset calls run before the request, so pagePlus() inside getBitEventData is
        // evaluated after them.
        refreshLayout.setOnRefreshListener {
            initPage()
            initCurrentAllLoadCount()
            getBitEventData()
        }
    }

    override fun initDataOnKotlin() {
        super.initDataOnKotlin()

        getBitEventData()

    }

    override fun lazyLoad() {
        initDataOnKotlin()
    }

    // Fetches again without resetting paging state first, so rows are appended unless
    // isFirstPage() reports the first page.
    override fun loadData() {
        super.loadData()
        getBitEventData( )
    }

    /**
     * 获取 全局事件-眼镜网件 列表信息
     */
    private fun getBitEventData(){
        val userId = AccountUtil.getUserId()
        val token = AccountUtil.getToken()

        // userId and token are read again on each request, and the page argument is whatever
        // pagePlus() returns at call time.
        Api.connOnKotlin().myBigEventOfCollect(userId, token, pagePlus())
            .compose(RxHelper.handleResult())
            .subscribe(object : RxSubscriber<MeasureListContainer<UneyeglassesToReplaceEvent>>(context){

                override fun showDialog(): Boolean {
                    return false
                }


                override fun onCompleted() {
                    super.onCompleted()
                    setLoadData()
                    viewRefresh(refreshLayout)
                }

                // When the body or its rows are null, the list is left as it is, but loadSuccess
                // still runs with the current size. Example: a first page with total 3 and 3 rows
                // clears the list, leaves it holding 3 rows, then calls loadComplete(3, 3) and
                // loadSuccess(3, empty text).
                override fun _onNext(t: MeasureListContainer<UneyeglassesToReplaceEvent>?) {
                    if (t != null) {
                        if(t.rows!=null){
                            if (isFirstPage()) {
                                invitationList?.clear()
                            }
                            invitationList?.addAll(t.rows as List<UneyeglassesToReplaceEvent>)
                            mAdapter?.notifyDataSetChanged()

                            loadComplete(t.total.toInt(), t.rows?.size ?: 0)

                        }
                    }
                    loadSuccess(invitationList.size, getString(R.string.my_collect_event_empty) )
                }

                // Ends the refresh view with false, then reports the error with the adapter's
                // current item count, which is 0 if the adapter was never created.
                override fun _onError(message: String?) {
                    viewRefresh(refreshLayout,false)
                    loadError(mAdapter?.itemCount ?: 0, message)
                    loadError()
                }
            })
    }


}

/*
 * Shows the user's received design solicitations as a paged list with pull-to-refresh, tail
 * loading, tap-through to a detail screen and delete after confirmation. The first visible load
 * calls lazyLoad, which triggers autoRefresh. The refresh listener resets paging and requests page
 * data. Loading more pages goes through loadData without a reset. Responses are appended to
 * mDesignOfReceives, the list the adapter displays. loadSuccess and loadFail then switch the
 * warning overlay between hidden, empty and network-error states.
 */
package com.dravovio.shougong.fragment.me.kotlin

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.home.DesignSolicitationByReceiveDetailActivity
import com.dravovio.shougong.adapter.AbstractInvitationAdapter
import com.dravovio.shougong.adapter.ReceiveDesignPrecedingInvitationAdapter
import com.dravovio.shougong.fragment.base.LazyBaseFragment
import com.dravovio.shougong.model.kotlin.DesignSolicitationByReceive
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.WarnningUtils
import com.dravovio.shougong.widget.NToast
import com.dravovio.shougong.widget.WidgetLoadingWarnning
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils
import kotlinx.android.synthetic.main.fragment_base_list.*

class MyDesignPrecedingOfReceiveFragment : LazyBaseFragment() {

    //true为编辑状态，false为正常状态
    private var isEdit: Boolean = false

    // Null until initViewOnKotlin builds it, so every use goes through ?. and calls made before
    // the view exists are dropped.
    var mAdapter: ReceiveDesignPrecedingInvitationAdapter? = null

     // The adapter is given this same list instance, so each change here is followed by a notify
     // call, and adapter positions index straight into it.
     var mDesignOfReceives = arrayListOf<DesignSolicitationByReceive>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_list
    }

    override fun initViewOnKotlin() {
        super.initViewOnKotlin()
        setRefreshViewLayout(refreshLayout)
        recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = ReceiveDesignPrecedingInvitationAdapter(context, mDesignOfReceives)
        mAdapter?.setShowHeadline(false)
        mAdapter?.setShowHeadParent(false)
        setRecyclerview(recyclerView)
        initRecyclerViewTailAdapter(mAdapter)
        RecyclerViewStateUtils.canLoading(activity, recyclerView)
        recyclerView.addOnScrollListener(mOnScrollListener)
        // Paging is reset before the fetch, so the request targets the first page and the
        // first-page branch of _onNext clears the old rows.
        refreshLayout.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                initPage()
                initCurrentAllLoadCount()
                getDesignPrecedingData()
            }
        })

        //点击跳转详情
        mAdapter?.setOnClicksListener(object : AbstractInvitationAdapter.OnClicksListener {
            override fun onItemClicks(view: View, position: Int) {
                val bundle = Bundle()
                // Both the instruct_id and production_id extras carry designListId.
                bundle.putString("instruct_id", mDesignOfReceives[position].designListId)
                bundle.putString("production_id", mDesignOfReceives[position].designListId)
                bundle.putString("detail_type", "10")
                mActivity.startActivity(DesignSolicitationByReceiveDetailActivity::class.java, bundle)
            }
        })

        mAdapter?.setOnDeleteClicksListener(object :AbstractInvitationAdapter.OnDeleteClicksListener{
            override fun onItemDelete(view: View, position: Int) {
                val alert = com.dravovio.shougong.widget.AlertDialog(context)
                alert.shows().setMessage(getString(R.string.delete_yet)).setAlertClickListener(object :com.dravovio.shougong.widget.AlertDialog.AlertClickListener{
                    override fun alertLeft() {
                    }

                    override fun alertRight() {
                        // Deletion only runs when AccountUtil.isOnline is true; otherwise
                        // confirming does nothing.
                        if (AccountUtil.isOnline(context)) {
                            deleteReceiveInstruct(position)
                        }
                    }
                })
            }

        })
    }

    // The flag is forwarded only when the adapter already exists.
    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        if (mAdapter != null) {
            mAdapter?.setEdit(this.isEdit)
        }
    }


    // autoRefresh fires the OnRefreshListener set in initViewOnKotlin, so the first load goes
    // through the same reset-and-fetch path as a manual pull.
    override fun lazyLoad() {
        super.lazyLoad()
        initDataOnKotlin()
    }

    override fun initDataOnKotlin() {
        super.initDataOnKotlin()
        refreshLayout.autoRefresh()
    }

    // Fetches the next page without resetting paging, so rows are appended after the existing
    // ones.
    override fun loadData() {
        super.loadData()
        getDesignPrecedingData()
    }

    //获取收到的设计征集列表
    private fun  getDesignPrecedingData(){
        // The page argument comes from pagePlus(), which pageDecrease() in _onError is paired
        // with.
        Api.connOnKotlin().getMyDesignSolicitationOfReceiveList(AccountUtil.getUserId(), AccountUtil.getToken(),pagePlus())
            .compose(RxHelper.handleResult<MeasureListContainer<DesignSolicitationByReceive>>())
            .subscribe(object :RxSubscriber<MeasureListContainer<DesignSolicitationByReceive>>(mActivity as Context){
                // No dialog is shown; the refresh header acts as the progress indicator.
                override fun showDialog(): Boolean {
                    return false
                }

                override fun onCompleted() {
                    super.onCompleted()
                    setLoadData()
                    viewRefresh(refreshLayout)
                }

                override fun _onNext(designContainer: MeasureListContainer<DesignSolicitationByReceive>?) {
                    // When the container or its rows are null, the list is left untouched, but
                    // loadSuccess still runs to update the empty state.
                    if (designContainer != null && designContainer.rows != null) {
                        if (isFirstPage()) {
                            mDesignOfReceives.clear()
                            mAdapter?.notifyDataSetChanged()
                        }
                        // The insert range starts at the old size: with 10 rows shown and a page
                        // of 10 returned, items 10–19 are reported as inserted.
                        val insertStart = mDesignOfReceives.size
                        mDesignOfReceives.addAll(designContainer.rows!!)
                        mAdapter?.notifyItemRangeInserted(insertStart, designContainer.rows?.size ?: 0)
                        // The server total and this page's row count are passed on to
                        // loadComplete.
                        loadComplete(designContainer.total.toInt(), designContainer.rows?.size ?: 0)
                    }

                    loadSuccess()
                }

                // Stops the refresh with a failure flag and calls pageDecrease to pair with the
                // request's pagePlus before updating the state views.
                override fun _onError(message: String) {
                    viewRefresh(refreshLayout, false)
                    pageDecrease()
                    loadError()
                    loadFail(message)
                }


            })

    }

    fun deleteReceiveInstruct(position: Int) {
        var ids: MutableList<Int> = arrayListOf()
        // designListId is a String converted with toInt, so a non-numeric id throws
        // NumberFormatException before any request is sent.
        ids.add(mDesignOfReceives[position].designListId.toInt())
        // The single id is sent as a JSON array, for example [42].
        Api.connOnKotlin().deleteReceiveInstruct(StringUtil.toJson(ids),"1")
                .compose(RxHelper.handleResult<String>())
                .subscribe(object : RxSubscriber<String>(context) {
                    override fun _onNext(t: String?) {
                        NToast.build(context).show(R.string.delete_success, true)
                        // 移除已删除的条目
                            mDesignOfReceives.remove(mDesignOfReceives.get(position))
                            mAdapter?.notifyItemRemoved(position)
                            // Rows after the removed one shift up, so every row is rebound to
                            // refresh the positions their click handlers report.
                            mAdapter?.notifyItemRangeChanged(0, mAdapter?.itemCount ?: 0)
                            loadSuccess()
                    }

                    override fun _onError(message: String?) {
                        NToast.build(context).show(message)
                    }
                })
    }


    /** 加载成功  */
   internal fun loadSuccess() {
        // Any rows present hide the overlay; zero rows show the empty drawable and
        // design_content_empty text.
        if (mAdapter?.itemCount?:0 > 0) {
            WarnningUtils.init().setWarnning(mLoadingWarnning, false)
        } else {
            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                    R.drawable.warnning_empty,
                    getString(R.string.design_content_empty), null)
        }
    }

    /** 加载失败  */
    private fun loadFail(message: String) {
        // The error overlay only appears when nothing is listed, so a failed load-more keeps the
        // existing rows visible.
        if (mAdapter?.itemCount?:0 <= 0) {
            WarnningUtils.init().setWarnning(mLoadingWarnning,
                    WidgetLoadingWarnning.Status.WARNNING,
                    R.drawable.warnning_net, message, false,
                    object : WidgetLoadingWarnning.OnReloadClickListener {
                        override fun onReload(reloadView: View) {
                            // Reload repeats the refresh sequence: reset paging, then fetch from
                            // the first page.
                            initPage()
                            initCurrentAllLoadCount()
                            getDesignPrecedingData()
                        }
                    })
        }
    }

}

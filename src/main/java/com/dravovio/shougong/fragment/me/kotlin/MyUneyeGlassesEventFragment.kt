/*
 * Shows the signed-in user's glasses replacement events in a paged list with pull-to-refresh,
 * opens a detail screen when a row is tapped, and deletes a row after the user confirms. The
 * mGlassesEvents list backs the adapter and is changed in place, so each change is followed by a
 * matching adapter notify call. Loading starts lazily: lazyLoad triggers an automatic refresh, and
 * the refresh listener resets paging before calling getGlassesEventData. Responses and deletions
 * both end in loadSuccess, which shows the empty-state warning whenever the adapter holds no
 * items.
 */
package com.dravovio.shougong.fragment.me.kotlin

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.home.GlassesEventDetailActivity
import com.dravovio.shougong.adapter.AbstractInvitationAdapter
import com.dravovio.shougong.adapter.GlassesEventInvitationAdapter
import com.dravovio.shougong.fragment.base.LazyBaseFragment
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.model.kotlin.UneyeglassesToReplaceEvent
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.WarnningUtils
import com.dravovio.shougong.widget.AlertDialog
import com.dravovio.shougong.widget.NToast
import com.dravovio.shougong.widget.WidgetLoadingWarnning
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils
import kotlinx.android.synthetic.main.fragment_base_list.*

class MyUneyeGlassesEventFragment : LazyBaseFragment() {

    // The flag is passed to the adapter only if the adapter already exists.
    private var isEdit: Boolean = false
    fun setEdit(edit: Boolean) {
        isEdit = edit
        if (mAdapter != null) {
            mAdapter?.setEdit(isEdit)
        }
    }

    // This same list instance is handed to the adapter, so it must never be reassigned, or the
    // adapter would keep showing the old list.
    var mGlassesEvents: ArrayList<UneyeglassesToReplaceEvent> = arrayListOf()
    var mAdapter: GlassesEventInvitationAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_list
    }

    override fun initViewOnKotlin() {
        super.initViewOnKotlin()
        setRefreshViewLayout(refreshLayout)
        recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = GlassesEventInvitationAdapter(context, mGlassesEvents)
        mAdapter?.setShowHeadline(false)
        mAdapter?.setShowHeadParent(false)
        setRecyclerview(recyclerView)
        initRecyclerViewTailAdapter(mAdapter)
        RecyclerViewStateUtils.canLoading(activity, recyclerView)
        recyclerView.addOnScrollListener(mOnScrollListener)
        // Paging and the loaded count are reset before fetching, so that pagePlus requests the
        // first page again.
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                initPage()
                initCurrentAllLoadCount()
                getGlassesEventData()
            }
        })
        mAdapter?.setOnClicksListener(object : AbstractInvitationAdapter.OnClicksListener {
            override fun onItemClicks(view: View, position: Int) {
                val bundle = Bundle()
                // Both extras carry the same glassesEventListId.
                bundle.putString("instruct_id", mGlassesEvents[position].glassesEventListId)
                bundle.putString("production_id", mGlassesEvents[position].glassesEventListId)
                bundle.putString("detail_type", "6")
                mActivity.startActivity(GlassesEventDetailActivity::class.java, bundle)
            }
        })

        mAdapter?.setOnDeleteClicksListener(object : AbstractInvitationAdapter.OnDeleteClicksListener {
            override fun onItemDelete(view: View, position: Int) {
                var alert = AlertDialog(context)
                alert.shows().setMessage(getString(R.string.delete_yet)).setAlertClickListener(object : AlertDialog.AlertClickListener {
                    override fun alertLeft() {
                    }
                    override fun alertRight() {
                        // The delete request is sent only when AccountUtil reports the account as
                        // online; otherwise confirming does nothing.
                        if (AccountUtil.isOnline(context)) {
                            deleteUneyeGlassesEvent(position)
                        }
                    }
                })
            }
        })
    }


    override fun lazyLoad() {
        super.lazyLoad()
        initDataOnKotlin()
    }

    override fun initDataOnKotlin() {
        super.initDataOnKotlin()
        refreshLayout.autoRefresh()
    }

    // Fetches another page with the same request that refresh uses, without resetting paging
    // first.
    override fun loadData() {
        super.loadData()
        getGlassesEventData()
    }

    // pagePlus advances the page counter before the request is made, and _onError calls
    // pageDecrease so that a retry asks for the same page.
    private fun getGlassesEventData() {
        Api.connOnKotlin().getMyGlassesEventList(
                AccountUtil.getUserId(),
                AccountUtil.getToken(),
                pagePlus()
        )
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<MeasureListContainer<UneyeglassesToReplaceEvent>>(mActivity) {
                    override fun showDialog(): Boolean {
                        return false
                    }

                    // Runs after a successful response and stops the refresh animation.
                    override fun onCompleted() {
                        super.onCompleted()
                        setLoadData()
                        viewRefresh(refreshLayout)
                    }

                    override fun _onNext(eventContainer: MeasureListContainer<UneyeglassesToReplaceEvent>?) {
                        // If the container or its rows are null, the list is left unchanged, but
                        // loadSuccess below still updates the empty-state warning.
                        if (eventContainer != null && eventContainer?.rows != null) {
                            // A first-page response replaces the list instead of appending to it,
                            // so a refresh does not duplicate rows.
                            if (isFirstPage()) {
                                mGlassesEvents.clear()
                                mAdapter?.notifyDataSetChanged()
                            }
                            // The old size is where the new rows begin. For example, with 10 rows
                            // shown and 10 rows received, this calls notifyItemRangeInserted(10,
                            // 10).
                            val insertStart = mGlassesEvents.size
                            mGlassesEvents.addAll(eventContainer?.rows!!)
                            mAdapter?.notifyItemRangeInserted(insertStart, eventContainer?.rows?.size ?: 0)
                            //判断是否请求完成
                            loadComplete(eventContainer.total.toInt(), eventContainer.rows?.size ?: 0)
                        }
                        loadSuccess()
                    }

                    override fun _onError(message: String) {
                        // The refresh indicator is stopped with the failure flag passed as false.
                        viewRefresh(refreshLayout, false)
                        pageDecrease()
                        loadError()
                        loadFail(message)
                    }
                })
    }

    fun deleteUneyeGlassesEvent(position: Int) {

        var ids: ArrayList<Int> = arrayListOf()
        // The server receives a JSON array that contains only this row's id.
        ids.add(mGlassesEvents[position].glassesEventListId.toInt())
        Api.connOnKotlin().deleteUneyeGlassesEvent(StringUtil.toJson(ids))
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<String>(context) {
                    override fun _onNext(t: String?) {
                        NToast.build(context).show(R.string.delete_success, true)
                        // The item is removed by value, looked up at the clicked position.
                        mGlassesEvents.remove(mGlassesEvents[position])
                        mAdapter?.notifyItemRemoved(position)
                        // Every row is rebound, because all items after the removed one have
                        // shifted up by one position.
                        mAdapter?.notifyItemRangeChanged(0, mAdapter?.itemCount ?: 0)
                        // Deleting the last remaining row switches the screen to the empty-state
                        // warning.
                        loadSuccess()
                    }

                    override fun _onError(message: String?) {
                        NToast.build(context).show(message)
                    }
                })
    }

    fun loadSuccess() {
        // The warning is hidden when any item is shown and set to the empty-content message
        // otherwise.
        if ((mAdapter?.itemCount ?: 0) > 0) {
            WarnningUtils.init().setWarnning(mLoadingWarnning, false)
        } else {
            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.event_content_empty), null)
        }
    }

    private fun loadFail(message: String) {
        // The network warning with a reload action appears only when nothing is listed, so a
        // failed page load leaves rows that are already shown in place.
        if ((mAdapter?.itemCount ?: 0) <= 0) {
            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, object : WidgetLoadingWarnning.OnReloadClickListener {
                override fun onReload(v: View) {
                    // Reload repeats the same reset-then-fetch sequence that pull-to-refresh uses.
                    initPage()
                    initCurrentAllLoadCount()
                    getGlassesEventData()
                }
            })
        }
    }
}

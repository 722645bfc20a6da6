/*
 * Lists the system reminders of one category, whose id and title arrive as the intent extras
 * "system_detail_id" and "titles". Pages come from Api.connOnKotlin().getSystemMind, with the page
 * value taken from pagePlus(). The first page replaces the list and later pages append to it.
 * Pull-to-refresh resets the paging state before fetching again. Deleting through the swipe menu
 * calls deleteSystemMind and then removes the row. Both a successful load and a successful delete
 * post "notification_badgeview" on EventBus, which is how SystemNotificationFragment knows to
 * refetch its summary.
 */
package com.dravovio.shougong.fragment.me.kotlin

import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.kotlin.SystemRemindAdapter
import com.dravovio.shougong.base.SwipeBackActivity
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.model.kotlin.SystemRemind
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.WarnningUtils
import com.dravovio.shougong.widget.NToast
import com.dravovio.shougong.widget.WidgetLoadingWarnning
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils
import com.aldenex.lib.sliding.widget.SlidingItemMenuOnRecyclerView
import kotlinx.android.synthetic.main.activity_base_list.*
import org.greenrobot.eventbus.EventBus

class SystemRemindActivity : SwipeBackActivity() {

    var mAdapter: SystemRemindAdapter? = null
    private val notifications = ArrayList<SystemRemind>()

    /**
     * Returns "" when the extra is missing or empty, so the request always receives a non-null id.
     */
    private fun getNotificationDetailId(): String {
        return if (TextUtils.isEmpty(intent.getStringExtra("system_detail_id"))) {
            ""
        } else {
            intent.getStringExtra("system_detail_id")
        }
    }

    /**
     * Same fallback for the screen title: a missing or empty extra gives "".
     */
    private fun getTitles(): String {
        return if (TextUtils.isEmpty(intent.getStringExtra("titles"))) {
            ""
        } else {
            intent.getStringExtra("titles")
        }
    }

    override fun getLayoutId() = R.layout.activity_base_list

    override fun initView() {
        title = getTitles()

        setRefreshViewLayout(refreshLayout)


        recyclerView.layoutManager = LinearLayoutManager(this)
        // This touch listener drives the sliding item menu that exposes the delete action handled
        // below.
        recyclerView.addOnItemTouchListener(SlidingItemMenuOnRecyclerView.OnSwipeItemTouchListener(this))
        mAdapter = SystemRemindAdapter(this, R.layout.item_system_notification, notifications)
        setRecyclerview(recyclerView)

        initRecyclerViewTailAdapter(mAdapter)

        RecyclerViewStateUtils.canLoading(this, recyclerView)
        recyclerView.addOnScrollListener(mOnScrollListener)
        // Refresh calls initPage and initCurrentAllLoadCount before fetching, so paging state is
        // reset ahead of the request.
        refreshLayout.setOnRefreshListener {
            initPage()
            initCurrentAllLoadCount()
            getNotificationsData()
        }

        // The adapter reports a delete with the row position, and deleteNotification maps that
        // position back to an item.
        mAdapter?.setOnClicksListener(object : SystemRemindAdapter.OnClicksListener{
            override fun onDelete(view: View, position: Int) {
                deleteNotification(position)
            }
        })
    }

    override fun initData() {
        getNotificationsData()
    }

    /**
     * The load-more entry point runs the base class handling and then fetches with the next
     * pagePlus() value.
     */
    override fun loadData() {
        super.loadData()
        getNotificationsData()
    }

    fun getNotificationsData() {
        Api.connOnKotlin().getSystemMind(getNotificationDetailId(),AccountUtil.getToken(),pagePlus())
            .compose(RxHelper.handleResult())
            .subscribe(object : RxSubscriber<MeasureListContainer<SystemRemind>>(this){
                override fun _onNext(t: MeasureListContainer<SystemRemind>?) {
                    // The badge event is posted on every successful page, before the response is
                    // checked for null.
                    EventBus.getDefault().post("notification_badgeview")
                    t?.let {
                        // Only the first page clears the list. Later pages are added at the end,
                        // at index itemCount.
                        if (isFirstPage()){
                            mAdapter?.clear()
                        }
                        mAdapter?.addAll(mAdapter?.itemCount?:0,t?.rows)
                        // loadComplete receives the server total and this page's row count. For
                        // example, total 25 with 10 rows in the page gives loadComplete(25, 10). A
                        // null rows list counts as 0.
                        loadComplete(t.total.toInt(),t.rows?.size ?: 0)
                    }


                    if (mAdapter?.itemCount?:0 > 0) {
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false)
                    } else {
                        WarnningUtils.init().setWarnning(
                            mLoadingWarnning,
                            WidgetLoadingWarnning.Status.WARNNING,
                            R.drawable.warnning_empty,
                            getString(R.string.order_notification_empty),
                            null
                        )
                    }
                }

                override fun _onError(message: String?) {
                    refreshLayout.viewRefresh(false)
                    loadError()
                    // Runs on failure, pairing with the pagePlus() used when building the request.
                    // The empty-state network warning is shown only if nothing is listed yet.
                    pageDecrease()
                    if (mAdapter?.itemCount?:0 <= 0) {
                        WarnningUtils.init().setWarnning(
                            mLoadingWarnning,
                            WidgetLoadingWarnning.Status.WARNNING,
                            R.drawable.warnning_net,
                            message,
                            false,
                            object : WidgetLoadingWarnning.OnReloadClickListener {
                                override fun onReload(it: View?) {
                                    getNotificationsData()
                                }

                            })
                    }
                }

                // Ends the refresh indicator once the stream completes, after _onNext has updated
                // the list.
                override fun onCompleted() {
                    super.onCompleted()

                    refreshLayout.viewRefresh()
                }

                override fun showDialog(): Boolean = false

            })
    }

    private fun deleteNotification(position: Int) {
        // The item is captured before the request. Once the delete succeeds, its index is looked
        // up again with indexOf, because the list may have changed in the meantime. If the item is
        // no longer there, indexOf returns -1 and nothing is removed.
        val notification = notifications.get(position)
        Api.connOnKotlin().deleteSystemMind(notification.pkId,AccountUtil.getToken())
            .compose(RxHelper.handleResult<String>())
            .subscribe(object : RxSubscriber<String>(this){
                override fun _onNext(t: String) {
                    EventBus.getDefault().post("notification_badgeview")
                    NToast.build(this@SystemRemindActivity).show(getString(R.string.delete_success, true))

                    val index = notifications.indexOf(notification)
                    if (index >= 0 && mAdapter?.itemCount?:0 > 0) {
                        mAdapter?.remove(index)

                    }

                    // After a removal, an emptied list switches to the empty warning.
                    if (mAdapter?.itemCount?:0 > 0) {
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false)
                    } else {
                        WarnningUtils.init().setWarnning(
                            mLoadingWarnning,
                            WidgetLoadingWarnning.Status.WARNNING,
                            R.drawable.warnning_empty,
                            getString(R.string.order_notification_empty),
                            null
                        )
                    }
                }

                // A failed delete only shows the message and leaves the list unchanged.
                override fun _onError(message: String?) {
                    NToast.build(this@SystemRemindActivity).show(message)
                }

            })
    }
}

/*
 * Shows a paged, pull-to-refresh list of order notifications for the detail id and title passed in
 * the intent, and lets the user delete a row from its swipe menu. initView wires the recycler, the
 * adapter, and the scroll and refresh listeners. The initial load, further pages and refreshes all
 * go through getNotificationsData. Its subscriber appends each page, clearing the adapter first on
 * the first page, reports counts through loadComplete and switches the empty or network warning
 * view. deleteNotification sends a delete request for the tapped row and, on success, removes it
 * from the adapter.
 */
package com.dravovio.shougong.fragment.me.kotlin

import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.kotlin.OrderNotificationsAdapter
import com.dravovio.shougong.base.SwipeBackActivity
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.model.kotlin.OrderNotification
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

class OrderNotificationActivity : SwipeBackActivity() {
    /**
     * Backing list passed to the adapter at construction; deleteNotification reads items from it
     * by position and by indexOf.
     */
    private val notifications: ArrayList<OrderNotification> = arrayListOf()
    private var mAdapter: OrderNotificationsAdapter? = null
    /**
     * Read again from the intent on each access; a missing or empty "system_detail_id" extra
     * yields "".
     */
    private val notificationDetailId: String
        get() = if (TextUtils.isEmpty(intent.getStringExtra("system_detail_id"))) "" else intent.getStringExtra("system_detail_id")
    private val titles: String
        get() = if (TextUtils.isEmpty(intent.getStringExtra("titles"))) "" else intent.getStringExtra("titles")

    override fun getLayoutId(): Int = R.layout.activity_base_list

    override fun initView() {
        // Window title comes from the "titles" extra, or "" when that extra is absent or empty.
        title = titles
        refreshViewLayout = refreshLayout
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addOnItemTouchListener(SlidingItemMenuOnRecyclerView.OnSwipeItemTouchListener(this))
        mAdapter = OrderNotificationsAdapter(this, R.layout.item_system_notification, notifications)
        setRecyclerview(recyclerView)
        initRecyclerViewTailAdapter(mAdapter)
        RecyclerViewStateUtils.canLoading(this, recyclerView)
        recyclerView.addOnScrollListener(mOnScrollListener)

        // The paging counters are reset before fetching, because getNotificationsData builds its
        // request with pagePlus() and its handler checks isFirstPage().
        refreshLayout.setOnRefreshListener({
            initPage()
            initCurrentAllLoadCount()
            getNotificationsData()
        })

        // The adapter reports the row position of the delete action, and deleteNotification uses
        // that position to index notifications.
        mAdapter?.setOnClicksListener(object : OrderNotificationsAdapter.OnClicksListener {
            override fun onDelete(view: View, position: Int) {
                deleteNotification(position)
            }
        })
    }

    override fun initData() {
        getNotificationsData()
    }

    /**
     * Later pages use the same request path as the first load, after the base class runs its own
     * loadData.
     */
    override fun loadData() {
        super.loadData()
        getNotificationsData()
    }

    fun getNotificationsData() {
        Api.connOnKotlin()
                .getOrderNotification(notificationDetailId, AccountUtil.getToken(), pagePlus())
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<MeasureListContainer<OrderNotification>>(this) {
                    // Returning false keeps the subscriber's dialog off for list loads; the delete
                    // request keeps the default.
                    override fun showDialog(): Boolean {
                        return false
                    }

                    // t may be null; then nothing is added, and only the warning view is updated
                    // from the current item count.
                    override fun _onNext(t: MeasureListContainer<OrderNotification>?) {
                        EventBus.getDefault().post("notification_badgeview")
                        t?.let {
                            if (isFirstPage()) {
                                mAdapter?.clear()
                            }
                            // Inserting at the current item count appends the page. For example,
                            // with 20 rows shown, a second page of 20 lands at positions 20 to 39.
                            mAdapter?.addAll(mAdapter?.itemCount ?: 0, t.rows)
                            // loadComplete gets the server total and this page's size, which is 0
                            // when rows is null.
                            loadComplete(t.total.toInt(), t.rows?.size ?: 0)
                        }
                        if ((mAdapter?.itemCount ?: 0) > 0) {
                            WarnningUtils.init()
                                    .setWarnning(mLoadingWarnning, false)
                        } else {
                            WarnningUtils.init()
                                    .setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty,
                                            getString(R.string.order_notification_empty), null)
                        }
                    }

                    // The refresh indicator stops, and pageDecrease() follows the pagePlus() used
                    // for the failed request. The network warning with a reload button appears
                    // only when the list is empty, so rows already loaded stay visible.
                    override fun _onError(message: String?) {
                        viewRefresh(refreshLayout, false)
                        loadError()
                        pageDecrease()
                        if ((mAdapter?.itemCount ?: 0) <= 0) {
                            WarnningUtils.init()
                                    .setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false,
                                            object : WidgetLoadingWarnning.OnReloadClickListener{
                                                override fun onReload(it: View?) {
                                                    // Retry goes through getNotificationsData, so it
                                                    // builds a new request with pagePlus().
                                                    getNotificationsData()
                                                }
                                            })
                        }
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        viewRefresh(refreshLayout)
                    }
                })
    }

    /**
     * 删除消息提醒
     */
    private fun deleteNotification(position: Int) {
        Log.e("Home", notifications[position]?.orderRemindId)
        // The item is captured before the async call, so the success handler can find it again
        // even if the list changes meanwhile.
        val notification = notifications[position]
        Api.connOnKotlin().deleteOrderNotification(notification.orderRemindId, AccountUtil.getToken())
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<String>(this) {
                    override fun _onNext(t: String) {
                        EventBus.getDefault().post("notification_badgeview")
                        NToast.build(this@OrderNotificationActivity).show(getString(R.string.delete_success, true))
                        // The index is looked up again instead of reusing position. If a refresh
                        // replaced the rows before the response arrived, indexOf gives the new
                        // index or -1, and -1 skips the removal.
                        val index = notifications.indexOf(notification)
                        if (index >= 0 && (mAdapter?.itemCount ?: 0) > 0) {
                            mAdapter?.remove(index)
                        }
                        // Removing the last row shows the same empty warning that a load with no
                        // rows shows.
                        if ((mAdapter?.itemCount ?: 0) > 0) {
                            WarnningUtils.init()
                                    .setWarnning(mLoadingWarnning, false)
                        } else {
                            WarnningUtils.init()
                                    .setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty,
                                            getString(R.string.order_notification_empty), null)
                        }
                    }

                    // A failed delete only shows the message, and the row stays in the list.
                    override fun _onError(message: String?) {
                        NToast.build(this@OrderNotificationActivity).show(message)
                    }
                })
    }
}

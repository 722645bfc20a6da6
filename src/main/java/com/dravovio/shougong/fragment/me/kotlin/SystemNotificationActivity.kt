/*
 * Shows a paged, pull-to-refresh list of system notifications for the detail id and title taken
 * from the intent. initView wires the recycler, the adapter, and the scroll and refresh listeners.
 * initData, loadData and the refresh listener all call getNotificationsData. Its subscriber
 * appends each page, clearing the adapter on the first page, reports counts through loadComplete
 * and switches between the list, the empty warning and the network warning.
 */
package com.dravovio.shougong.fragment.me.kotlin

import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.kotlin.SystemNotificationAdapter
import com.dravovio.shougong.base.SwipeBackActivity
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.model.kotlin.SystemNotification
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.WarnningUtils
import com.dravovio.shougong.widget.WidgetLoadingWarnning
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils
import com.aldenex.lib.sliding.widget.SlidingItemMenuOnRecyclerView

import kotlinx.android.synthetic.main.activity_base_list.*

import org.greenrobot.eventbus.EventBus

class SystemNotificationActivity : SwipeBackActivity() {
    /**
     * Backing list passed to SystemNotificationAdapter at construction.
     */
    private val notifications: ArrayList<SystemNotification> = arrayListOf()
    private var mAdapter: SystemNotificationAdapter? = null

    /**
     * A missing or empty "system_detail_id" extra becomes "", and the extra is read again from the
     * intent on every access.
     */
    private val notificationDetailId: String
        get() = if (TextUtils.isEmpty(intent.getStringExtra("system_detail_id"))) "" else intent.getStringExtra("system_detail_id")

    private val titles: String
        get() = if (TextUtils.isEmpty(intent.getStringExtra("titles"))) "" else intent.getStringExtra("titles")

    override fun getLayoutId(): Int = R.layout.activity_base_list

    override fun initView() {
        title = titles
        refreshViewLayout = refreshLayout
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addOnItemTouchListener(SlidingItemMenuOnRecyclerView.OnSwipeItemTouchListener(this))
        mAdapter = SystemNotificationAdapter(this, R.layout.item_system_notification, notifications)
        setRecyclerview(recyclerView)
        initRecyclerViewTailAdapter(mAdapter)
        RecyclerViewStateUtils.canLoading(this, recyclerView)
        recyclerView.addOnScrollListener(mOnScrollListener)

        // Paging state is reset first, because the request is built with pagePlus() and the
        // handler clears the adapter when isFirstPage() holds.
        refreshLayout.setOnRefreshListener({
            initPage()
            initCurrentAllLoadCount()
            getNotificationsData()
        })
    }

    override fun initData() {
        getNotificationsData()
    }

    /**
     * The next page is fetched through the same path as the first load, after the base class's
     * loadData runs.
     */
    override fun loadData() {
        super.loadData()
        getNotificationsData()

    }

    fun getNotificationsData() {
        Api.connOnKotlin()
                .getSystemNotification(notificationDetailId, AccountUtil.getToken(), pagePlus())
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<MeasureListContainer<SystemNotification>>(this) {
                    // Returning false keeps the subscriber's dialog off while pages load.
                    override fun showDialog(): Boolean {
                        return false
                    }

                    // A null t adds nothing; the warning view is still updated from the current
                    // item count.
                    override fun _onNext(t: MeasureListContainer<SystemNotification>?) {
                        EventBus.getDefault().post("notification_badgeview")
                        t?.let {
                            if (isFirstPage()) {
                                mAdapter?.clear()
                            }
                            // Inserting at the current item count appends the page. For example,
                            // 10 rows shown plus a page of 10 fills positions 10 to 19.
                            mAdapter?.addAll(mAdapter?.itemCount ?: 0, t.rows)
                            // loadComplete receives the server total and this page's row count, or
                            // 0 when rows is null.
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
                    // for this request. The network warning appears only when nothing is loaded,
                    // so earlier pages stay on screen.
                    override fun _onError(message: String?) {
                        viewRefresh(refreshLayout, false)
                        loadError()
                        pageDecrease()
                        if ((mAdapter?.itemCount ?: 0) <= 0) {
                            WarnningUtils.init()
                                    .setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false,
                                            object : WidgetLoadingWarnning.OnReloadClickListener {
                                                override fun onReload(it: View?) {
                                                    // Reload builds a fresh request through
                                                    // getNotificationsData.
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
}

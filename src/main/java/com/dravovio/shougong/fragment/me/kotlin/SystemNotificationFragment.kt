/*
 * Shows one list of up to three summary notification entries: an order reminder, a system reminder
 * and a system notice, fetched through NotificationRequestImpl. initViewOnKotlin wires the refresh
 * layout, RecyclerView and adapter. The fetch in getNotificationsData then runs on lazy load, on
 * pull-to-refresh, on a reload tap and whenever the EventBus string "notification_badgeview"
 * arrives. Each successful response rebuilds the list from scratch and switches the warning view
 * between hidden, empty and network error.
 */
package com.dravovio.shougong.fragment.me.kotlin

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.kotlin.NotificationsItemAdapter
import com.dravovio.shougong.fragment.base.LazyBaseFragment
import com.dravovio.shougong.impl.kotlin.NotificationRequestImpl
import com.dravovio.shougong.interf.InterfaceCallback
import com.dravovio.shougong.model.kotlin.NotificationsItem
import com.dravovio.shougong.model.kotlin.NotificationsMenu
import com.dravovio.shougong.net.params.TP
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.WarnningUtils
import com.dravovio.shougong.widget.WidgetLoadingWarnning
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SystemNotificationFragment : LazyBaseFragment() {

    var mAdapter: NotificationsItemAdapter? = null

    /**
     * Backing list handed to the adapter when it is built; entries are added and cleared through
     * the adapter, not directly.
     */
    private val notificationItmes = ArrayList<NotificationsItem>()

    private val notificationRequestImpl = NotificationRequestImpl()

    override fun getLayoutId() = R.layout.fragment_base_list

    override fun initViewOnKotlin() {
        super.initViewOnKotlin()

        bindEvent()

        setRefreshViewLayout(view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout))

        // The layout manager is set before the adapter is created and wrapped by
        // initRecyclerViewTailAdapter.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        mAdapter = NotificationsItemAdapter(context, R.layout.item_system_notification, notificationItmes)
        setRecyclerview(view!!.findViewById(R.id.recyclerView))

        initRecyclerViewTailAdapter(mAdapter)

       view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
           getNotificationsData()
       }
    }

    override fun initDataOnKotlin() {
        super.initDataOnKotlin()

        getNotificationsData()
    }

    /**
     * Lazy loading goes through initDataOnKotlin, so the first fetch follows the same path as a
     * normal data load.
     */
    override fun lazyLoad() {
        this.initDataOnKotlin()
    }

    fun getNotificationsData() {
       notificationRequestImpl.onNotificationRerquest(context!!,AccountUtil.getToken())
        // The callback is assigned again on the shared request object at every call, replacing the
        // one from the previous fetch.
        notificationRequestImpl.notificationRequestCallback = object : InterfaceCallback<NotificationsMenu>{
            override fun _onNext(t: NotificationsMenu?) {
                t?.let {
                    // Clearing first makes each response replace the list rather than append to
                    // it. Entries are then appended at the current itemCount in a fixed order. For
                    // example, a response holding only systemRemind and systemNotice yields two
                    // rows, with systemRemind at index 0.
                    mAdapter?.clear()
                    if (t?.orderRemind != null){
                        t.orderRemind?.localNotificationType = TP.NotificationType.ORDER
                        mAdapter?.add(mAdapter?.itemCount?:0,t.orderRemind)
                    }
                    if (t?.systemRemind != null){
                        t.systemRemind?.localNotificationType = TP.NotificationType.SYSTEM_REMIND
                        mAdapter?.add(mAdapter?.itemCount?:0,t.systemRemind)
                    }
                    if (t?.systemNotice != null){
                        t.systemNotice?.localNotificationType = TP.NotificationType.SYSTEM_NOTIFICATION
                        // The system notice entry always gets state "1" locally, whatever the
                        // server sent.
                        t.systemNotice?.state = "1"
                        mAdapter?.add(mAdapter?.itemCount?:0,t.systemNotice)
                    }
                }

                // When the response is null the list is left as it was, and the warning still
                // follows the current item count.
                if (mAdapter?.itemCount?:0 > 0) {
                    WarnningUtils.init().setWarnning(mLoadingWarnning, false)
                } else {
                    WarnningUtils.init().setWarnning(
                        mLoadingWarnning,
                        WidgetLoadingWarnning.Status.WARNNING,
                        R.drawable.warnning_empty,
                        getString(R.string.message_system_empty),
                        null
                    )
                }
            }

            override fun _onError(message: String?) {
               // On error the refresh is ended with false. The network warning with a retry button
               // appears only when the list is empty, so earlier entries stay visible after a
               // failed refresh.
               view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).viewRefresh(false)
                loadError()
                if (mAdapter?.itemCount ?: 0 <= 0) {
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

            override fun _onComplete() {
               // Completion ends the refresh indicator with the default argument.
               view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).viewRefresh()
            }

        }
    }

    override fun onEventMainThread(event: Any?) {
        super.onEventMainThread(event)

        // Events are matched by toString(). SystemRemindActivity posts "notification_badgeview"
        // after it loads or deletes reminders, which makes this summary refetch.
        when (event.toString()) {
            "notification_badgeview" -> {
                getNotificationsData()
            }
        }
    }

}

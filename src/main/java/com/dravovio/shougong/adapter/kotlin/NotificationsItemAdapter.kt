package com.dravovio.shougong.adapter.kotlin

import android.content.Context
import android.content.Intent
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.BaseRecyclerAdapter
import com.dravovio.shougong.fragment.me.kotlin.OrderNotificationActivity
import com.dravovio.shougong.fragment.me.kotlin.SystemNotificationActivity
import com.dravovio.shougong.fragment.me.kotlin.SystemRemindActivity
import com.dravovio.shougong.model.kotlin.NotificationsItem
import com.dravovio.shougong.net.params.TP
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.TDevice
import com.dravovio.shougong.util.TimeUtil
import com.dravovio.shougong.widget.BadgesView
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder

class NotificationsItemAdapter(context: Context, layoutResId: Int, datas: MutableList<NotificationsItem>) : BaseRecyclerAdapter<NotificationsItem>(context, layoutResId, datas) {
    override fun convert(holder: BaseViewHolder?, t: NotificationsItem?, position: Int) {
        super.convert(holder, t, position)
        // A null item leaves the row unbound.
        t?.let {
            holder?.setImageUrl(R.id.item_notification_head, t.systemPhoto, true)
            holder?.setText(R.id.item_notification_name, t.systemName)
            holder?.setText(R.id.item_notification_content, t.remindContent)
            holder?.setText(R.id.item_notification_time, TimeUtil.getFeedsTime(t.time))
            val badgesView = holder?.getView(R.id.item_notification_badge) as BadgesView?
            if (!StringUtil.isTrue(t.state)) {
                badgesView?.showNotice(0, TDevice.dp2px(mContext, 7F), TDevice.dp2px(mContext, 7F), 0)
            } else {
                badgesView?.dismiss()
            }
            // Clicking only hides the badge; the item's state is unchanged, so rebinding this row
            // shows the badge again.
            holder?.setOnClickListener(R.id.ext_main, object : View.OnClickListener {
                override fun onClick(view: View) {
                    //标记为已读
                    badgesView?.dismiss()
                    //条转相关详情页面
                    val intent = Intent()
                    // Any other notification type leaves the intent with no target class.
                    when (t?.localNotificationType) {
                        TP.NotificationType.ORDER -> intent.setClass(mContext, OrderNotificationActivity::class.java)
                        TP.NotificationType.SYSTEM_NOTIFICATION -> intent.setClass(mContext, SystemNotificationActivity::class.java)
                        TP.NotificationType.SYSTEM_REMIND -> intent.setClass(mContext, SystemRemindActivity::class.java)
                        else -> {}
                    }
                    try {
                        // The detail screen receives the title and detail id under these keys.
                        intent.putExtra("titles", t?.systemName)
                        intent.putExtra("system_detail_id", t?.detailId)

                        mContext.startActivity(intent)
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                    }

                }
            })
        }

    }
}

/*
 * Binds order notification rows in a RecyclerView list: each row shows an avatar, a title, a
 * two-colour content line and a feed-style time. Tapping the main area opens
 * AvailableNotificationDetailActivity with a jump entity and the notification itself. Tapping the
 * right-hand area reports a delete to the listener registered through setOnClicksListener. Click
 * handlers are attached again on every bind, so they refer to the item and position of the current
 * binding.
 */
package com.dravovio.shougong.adapter.kotlin

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import com.dravovio.shougong.R
import com.dravovio.shougong.activity.me.kotlin.AvailableNotificationDetailActivity
import com.dravovio.shougong.adapter.BaseRecyclerAdapter
import com.dravovio.shougong.model.kotlin.OrderNotification
import com.dravovio.shougong.util.TimeUtil
import com.dravovio.shougong.util.kotlin.NotificationByJPushJumpControllerEntity
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder

/**
 * 订单通知适配器
 */
class OrderNotificationsAdapter(context: Context, layoutResId: Int, datas: MutableList<OrderNotification>) : BaseRecyclerAdapter<OrderNotification>(context, layoutResId, datas) {
    /**
     * 4. 删除监听
     */
    interface OnClicksListener {

        /**
         * Receives the tapped view and the position the row had when it was bound.
         */
        fun onDelete(view: View, position: Int)
    }

    /**
     * Stays null until setOnClicksListener is called, and delete taps are ignored while it is
     * null.
     */
    private var mOnClicksListener: OnClicksListener? = null

    override fun convert(holder: BaseViewHolder?, t: OrderNotification?, position: Int) {
        super.convert(holder, t, position)

        // A null item sets nothing, so a recycled row keeps whatever it showed before.
        if (t != null) {

            /**
             * 1. 加载头像
             */
            holder?.setImageUrl(R.id.item_notification_head, t.orderRemindPhoto, true)
            /**
             * 2. 加载名称
             */
            holder?.setText(R.id.item_notification_name, t.orderRemindTitle)
            /**
             * 3. 加载信息详情
             */
            var category = ""
            // The category suffix is appended only when orderReservedOne has text; otherwise it
            // adds nothing to the line.
            if (!TextUtils.isEmpty(t.orderReservedOne)) {
                category = mContext.getString(R.string.good_category, t.orderReservedOne)
            }
            val content = if (TextUtils.isEmpty(t.content)) {
                ""
            } else {
                t.content
            }
            val spanStr = SpannableString("$content${mContext.getString(R.string.good_label, t.orderGoodName)}$category")
            // The colour span runs from the end of content to the end of the whole string, so only
            // the appended goods label and category take medium_black. For example, 4 content
            // characters followed by a 12-character suffix colour indices 4 to 16.
            spanStr.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.medium_black)), content.length, spanStr.length, 33)
            holder?.setText(R.id.item_notification_content, spanStr)
            /**
             * 4. 加载时间
             */
            holder?.setText(R.id.item_notification_time, TimeUtil.getFeedsTime(t.orderRemindTime))

            holder?.setOnClickListener(R.id.ext_main, View.OnClickListener {
                val notityEntity = NotificationByJPushJumpControllerEntity()
                // A null order number becomes an empty string.
                notityEntity.orderNumber = if (t.orderReservedTwo != null) t.orderReservedTwo else ""
                // Any value other than "0" or "1" leaves type at the entity's default.
                when (t.orderReservedThree) {
                    "0" -> notityEntity.type = 14   /*正在进行中*/
                    "1" -> notityEntity.type = 16   /*历史订单页*/
                }
                val intent = Intent().apply {
                    setClass(mContext, AvailableNotificationDetailActivity::class.java)
                    putExtra("extra_bundle", notityEntity)
                    putExtra("extra_bundle_of_order", t)
                    putExtra(AvailableNotificationDetailActivity.LOAD_TYPE, AvailableNotificationDetailActivity.ORDER_NOTIFICATION_LOAD)
                }
                mContext.startActivity(intent)
            })
            // The position passed on is the one captured at this bind.
            holder?.setOnClickListener(R.id.ext_main_right, View.OnClickListener {
                mOnClicksListener?.onDelete(it, position)
            })
        }
    }

    /**
     * 5. 设置删除监听
     */
    fun setOnClicksListener(mOnClicksListener: OnClicksListener?) {
        this.mOnClicksListener = mOnClicksListener
    }
}

/*
 * Binds each system notification item to a list row, filling the avatar, title, content and a
 * feed-style time. Tapping the row builds a jump entity from the item's id and link and hands it
 * to NotificationJumpController, the same controller named for pushed notifications.
 */
package com.dravovio.shougong.adapter.kotlin

import android.content.Context
import android.content.Intent
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.BaseRecyclerAdapter
import com.dravovio.shougong.model.kotlin.SystemNotification
import com.dravovio.shougong.util.TimeUtil
import com.dravovio.shougong.util.kotlin.NotificationByJPushJumpControllerEntity
import com.dravovio.shougong.util.kotlin.NotificationJumpController
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder

class SystemNotificationAdapter (context: Context, layoutResId: Int, datas: List<SystemNotification>) : BaseRecyclerAdapter<SystemNotification>(context, layoutResId, datas) {

    override fun convert(holder: BaseViewHolder?, t: SystemNotification?, position: Int) {
        super.convert(holder, t, position)
        // A null item leaves the row as the base adapter bound it, with no text or click listener
        // set.
        if (t == null) return
        holder?.setImageUrl(R.id.item_notification_head, t.systemNoticePhoto, true)
        holder?.setText(R.id.item_notification_name, t.systemNoticeTitle)
        holder?.setText(R.id.item_notification_content, t.systemNoticeContent)
        holder?.setText(R.id.item_notification_time, TimeUtil.getFeedsTime(t.systemNoticeTime))

        holder?.setOnClickListener(R.id.ext_main, object : View.OnClickListener {
            override fun onClick(view: View?) {
                val entity = NotificationByJPushJumpControllerEntity()
                // A missing id or link is passed as an empty string instead of null.
                entity.listId = t.systemNoticeId ?: ""
                entity.type = 11
                entity.systemNotificationLink = t.systemNotificationLink ?: ""
                // The jump starts from a blank Intent, so all routing data comes from the entity;
                // if create or setEntity returns null, the safe calls turn the tap into a no-op.
                NotificationJumpController.create(mContext)?.setEntity(entity)?.onJPushJump(Intent())
            }
        })
    }
}

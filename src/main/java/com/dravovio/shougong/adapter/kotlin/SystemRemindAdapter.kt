/*
 * Binds system reminder items to list rows, and each row has two actions. Tapping the main area
 * opens AvailableNotificationDetailActivity with a copy of the reminder's fields. Tapping the
 * delete area reports the row position to a listener that the host registers through
 * setOnClicksListener. The adapter removes nothing itself; deleting is left to that listener.
 */
package com.dravovio.shougong.adapter.kotlin

import android.content.Context
import android.content.Intent
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.me.kotlin.AvailableNotificationDetailActivity
import com.dravovio.shougong.adapter.BaseRecyclerAdapter
import com.dravovio.shougong.model.kotlin.SystemRemind
import com.dravovio.shougong.util.TimeUtil
import com.dravovio.shougong.util.kotlin.NotificationSystemRemainJumpControllerEntity
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder

import java.io.Serializable

class SystemRemindAdapter(context: Context, layoutResId: Int, datas: List<SystemRemind>) : BaseRecyclerAdapter<SystemRemind>(context, layoutResId, datas) {
    /**
     * Optional host callback; it stays null until setOnClicksListener is called, and while it is
     * null delete taps are ignored.
     */
    private var mOnClicksListener: OnClicksListener? = null

    interface OnClicksListener {
        fun onDelete(view: View, position: Int)
    }

    override fun convert(holder: BaseViewHolder?, t: SystemRemind?, position: Int) {
        super.convert(holder, t, position)
        if (t == null) return

        holder?.setImageUrl(R.id.item_notification_head, t.systemPhoto, true)
        holder?.setText(R.id.item_notification_name, t.systemName)
        holder?.setText(R.id.item_notification_content, t.remindContent)
        holder?.setText(R.id.item_notification_time, TimeUtil.getFeedsTime(t.time))

        holder?.setOnClickListener(R.id.ext_main, object : View.OnClickListener {
            override fun onClick(view: View) {
                // Each nullable string field is copied with a fallback to "", while time and type
                // are copied as they are, so the detail screen gets a Serializable entity without
                // null strings among those fields.
                val entity = NotificationSystemRemainJumpControllerEntity()
                entity.state = t.state ?: ""
                entity.systemPhoto = t.systemPhoto ?: ""
                entity.systemName = t.systemName ?: ""
                entity.remindContent = t.remindContent ?: ""
                entity.time = t.time
                entity.detailId = t.detailId ?: ""
                entity.tableId = t.tableId ?: ""
                entity.type = t.type
                entity.enter = t.enter ?: ""
                entity.thumbType = t.thumbType ?: ""
                entity.commentType = t.commentType ?: ""
                entity.headlinesType = t.headlinesType ?: ""
                entity.pkId = t.pkId ?: ""
                entity.systemNoticeUrl = t.systemNoticeUrl ?: ""
                entity.sellOrUnsellProduction = t.sellOrUnsellProduction ?: ""
                val intent = Intent()
                intent.setClass(mContext, AvailableNotificationDetailActivity::class.java)
                // The receiver has to use this exact key to get the entity back, and the LOAD_TYPE
                // extra set next marks the request as a system-remind load.
                intent.putExtra("extra_bundle_of_systemremind", entity as Serializable)
                intent.putExtra(AvailableNotificationDetailActivity.LOAD_TYPE, AvailableNotificationDetailActivity.SYSTEM_REMIND_LOAD)
                mContext.startActivity(intent)
            }
        })

        holder?.setOnClickListener(R.id.ext_delete, object : View.OnClickListener {
            override fun onClick(view: View) {
                if (mOnClicksListener != null) {
                    // position is captured when the row is bound, so if items shift without a
                    // rebind the listener receives the index from that last bind.
                    mOnClicksListener!!.onDelete(view, position)
                }
            }
        })
    }

    fun setOnClicksListener(mOnClicksListener: OnClicksListener?) {
        this.mOnClicksListener = mOnClicksListener
    }
}

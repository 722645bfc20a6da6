/*
 * Turns a tapped push notification into an activity launch. Callers get one process-wide
 * controller from create, fill one of its two entity slots with setEntity, and then call the
 * matching jump method. That method reads the slot's type and subtype fields to choose an intent
 * action and a detail_type extra. onJPushJump handles NotificationByJPushJumpControllerEntity
 * pushes, and onNotificationJump maps system reminders by type, thumbType, commentType or
 * headlinesType. onChatJump opens an IM conversation from a PushNotificationMessage. Every launch
 * adds FLAG_ACTIVITY_NEW_TASK so it can start from a context that is not an activity.
 */
package com.dravovio.shougong.util.kotlin

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.me.kotlin.AvailableNotificationDetailActivity
import com.dravovio.shougong.activity.me.kotlin.IMChatInitActivity
import com.dravovio.shougong.sharedPerference.SPUtils
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.Toasts

import io.rong.imlib.model.Conversation
import io.rong.push.notification.PushNotificationMessage

/**
 * 通知跳转控制器
 * jPush
 * chat
 * systemCommentThumb
 */
class NotificationJumpController {


    /**
     * Set only in the constructor. Because create builds the controller once, this is the context
     * passed to the first create call.
     */
    private var context: Context?
    private var jpushControllEntity: NotificationByJPushJumpControllerEntity? = null
    /**
     * Neither slot is cleared after a jump, so a later jump reuses whatever entity was last set.
     * Setting one slot leaves the other untouched.
     */
    private var systemRemainControllEntity: NotificationSystemRemainJumpControllerEntity? = null


    constructor(context: Context) {
        this.context = context
    }

    companion object {
        /**
         * Public and mutable, so setting it to null makes the next create build a fresh
         * controller.
         */
        var controller: NotificationJumpController? = null
        /**
         * The first call builds the controller from its context, and later calls return the stored
         * one, ignoring their argument. For example, create(service) after create(app) still
         * launches with app.
         */
        fun create(context: Context): NotificationJumpController? {
            if (null == controller) {
                synchronized(NotificationJumpController::class.java) {
                    controller = NotificationJumpController(context)
                }
            }
            return controller
        }
    }

    /**
     * The overload is chosen by argument type. Returning this allows
     * create(ctx)?.setEntity(e)?.onJPushJump(i). Passing null makes onJPushJump do nothing.
     */
    fun setEntity(jpushControllEntity: NotificationByJPushJumpControllerEntity?): NotificationJumpController? {
        this.jpushControllEntity = jpushControllEntity
        return this
    }

    /**
     * Counterpart for onNotificationJump. A null entity makes that method do nothing.
     */
    fun setEntity(systemRemainControllEntity: NotificationSystemRemainJumpControllerEntity?): NotificationJumpController? {
        this.systemRemainControllEntity = systemRemainControllEntity
        return this
    }

    /**
     * Does nothing until a JPush entity is set. The action comes from
     * NotificationJumpAction.action looked up by type, with 0 when type is null. The same listId
     * is written under three id keys, so whichever detail screen opens finds its id.
     * transmitIntent is read only for type 17.
     */
    fun onJPushJump(transmitIntent: Intent) {
        if (null != jpushControllEntity) {
            val intent = Intent()
            intent.action = NotificationJumpAction.action[jpushControllEntity?.type ?: 0]
            intent.putExtra("production_id", jpushControllEntity?.listId ?: "")
            intent.putExtra("instruct_id", jpushControllEntity?.listId ?: "")
            intent.putExtra("want_buy_id", jpushControllEntity?.listId ?: "")
            // Types with no branch, such as 12, keep the looked-up action and only the three id
            // extras. detail_type does not follow the type number: type 1 sends "2" and type 2
            // sends "1".
            when (jpushControllEntity?.type) {
                0 -> {
                    intent.putExtra("detail_type", "0")
                    // For works pushes the sale flag refines the action. "1" picks the unsold
                    // works screen, "0" keeps the type-indexed action, and any other value, null
                    // included, falls back to ACTION_WORKS.
                    when (jpushControllEntity?.sellOrUnsellProduction) {
                        "0" -> intent.action = NotificationJumpAction.action[jpushControllEntity?.type ?: 0]
                        "1" -> intent.action = NotificationJumpAction.ACTION_UNSELL_WORKS
                        else -> intent.action = NotificationJumpAction.ACTION_WORKS
                    }
                }
                1 -> intent.putExtra("detail_type", "2")
                2 -> intent.putExtra("detail_type", "1")
                3 -> intent.putExtra("detail_type", "0")
                4 -> intent.putExtra("detail_type", "4")
                5 -> intent.putExtra("detail_type", "5")
                6 -> intent.putExtra("detail_type", "6")
                7 -> intent.putExtra("detail_type", "3")
                8 -> intent.putExtra("detail_type", "10")
                9 -> intent.putExtra("detail_type", "7")
                10 -> intent.putExtra("detail_type", "9")
                11 -> {
                    // A null or empty link clears the action to an empty string. The web_link
                    // extra is still added, with a fixed fallback when the link is null.
                    if (jpushControllEntity?.systemNotificationLink != null) {
                        if (TextUtils.isEmpty(jpushControllEntity?.systemNotificationLink)) {
                            intent.action = ""
                        }
                    } else intent.action = ""
                    intent.putExtra("web_link", jpushControllEntity?.systemNotificationLink
                            ?: "https://www.baidu.com")
                }
                13 -> {
                    // learning_id repeats listId. is_have_video is greenHandEnum as text, or "0"
                    // when that is null.
                    intent.putExtra("learning_id", jpushControllEntity?.listId ?: "")
                    intent.putExtra("is_have_video", jpushControllEntity?.greenHandEnum?.toString() ?: "0")
                    intent.putExtra("detail_type", "8")
                }
                // Order pushes carry only the trade number besides the shared ids.
                14, 16 -> {
                    intent.putExtra("order_trade_sn", jpushControllEntity?.orderNumber ?: "")
                }
                15 -> {
                    // Sends the signed-in user's id rather than listId, or "" when there is none.
                    intent.putExtra("someone_id", AccountUtil.getUserId() ?: "")
                }
                17 -> {
                    // Copies position and both bundles from the incoming intent and marks the load
                    // type as JPUSH_LOAD.
                    intent.putExtra("position", transmitIntent.getIntExtra("position", 0))
                    intent.putExtra(AvailableNotificationDetailActivity.LOAD_TYPE, AvailableNotificationDetailActivity.JPUSH_LOAD)
                    intent.putExtra("extra_bundle", transmitIntent.getSerializableExtra("extra_bundle"))
                    intent.putExtra("extra_bundle_of_conversation", transmitIntent.getParcelableExtra<Parcelable>("extra_bundle_of_conversation"))
                }
            }
            // When no activity matches the resolved action, the exception is caught and the
            // empty-detail toast is shown instead of crashing.
            try {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                Toasts.show(context?.getString(R.string.system_notification_detail_empty))
            }
        }
    }

    /**
     * Same pattern for system reminders, but action starts empty and is set only in matched
     * branches. An unknown type or subtype therefore launches with an empty action and the three
     * tableId extras.
     */
    fun onNotificationJump() {
        if (null != systemRemainControllEntity) {
            val intent = Intent()
            var action = ""
            intent.putExtra("production_id", systemRemainControllEntity?.tableId ?: "")
            intent.putExtra("instruct_id", systemRemainControllEntity?.tableId ?: "")
            intent.putExtra("want_buy_id", systemRemainControllEntity?.tableId ?: "")
            val mType = systemRemainControllEntity?.type
            // Type 0 goes to fans with the current user's id as someone_id. Type 3 goes to
            // ACTION_ENTER with no extras beyond the ids.
            when (mType) {
                0 -> {
                    action = NotificationJumpAction.ACTION_FANS
                    intent.putExtra("someone_id", AccountUtil.getUserId() ?: "")
                }
                1 -> {
                    // Each thumbType maps to a screen and a detail_type, and the pairs 6/10, 7/11
                    // and 8/12 reach the same screens. For example, thumbType "9" gives
                    // ACTION_TAKE_PICTURE with detail_type "3".
                    when (systemRemainControllEntity?.thumbType) {
                        "0" -> {
                            action = NotificationJumpAction.ACTION_WORKS
                            intent.putExtra("detail_type", "0")
                            // This when has no else, so any flag other than "1" leaves
                            // ACTION_WORKS.
                            when (systemRemainControllEntity?.sellOrUnsellProduction) {
                                "0" -> action = NotificationJumpAction.ACTION_WORKS
                                "1" -> action = NotificationJumpAction.ACTION_UNSELL_WORKS
                            }
                        }
                        "3" -> {
                            action = NotificationJumpAction.ACTION_MATERIAL
                            intent.putExtra("detail_type", "1")
                        }
                        "4" -> {
                            action = NotificationJumpAction.ACTION_FRAME
                            intent.putExtra("detail_type", "2")
                        }
                        "5" -> {
                            action = NotificationJumpAction.ACTION_HOLD_ORIGINALITY
                            intent.putExtra("detail_type", "7")
                        }
                        "6" -> {
                            action = NotificationJumpAction.ACTION_TREASURE
                            intent.putExtra("detail_type", "4")
                        }
                        "7" -> {
                            action = NotificationJumpAction.ACTION_DESIGN
                            intent.putExtra("detail_type", "5")
                        }
                        "8" -> {
                            action = NotificationJumpAction.ACTION_BIGEVENT
                            intent.putExtra("detail_type", "6")
                        }
                        "9" -> {
                            action = NotificationJumpAction.ACTION_TAKE_PICTURE
                            intent.putExtra("detail_type", "3")
                        }
                        "10" -> {
                            action = NotificationJumpAction.ACTION_TREASURE
                            intent.putExtra("detail_type", "4")
                        }
                        "11" -> {
                            action = NotificationJumpAction.ACTION_DESIGN
                            intent.putExtra("detail_type", "5")
                        }
                        "12" -> {
                            action = NotificationJumpAction.ACTION_BIGEVENT
                            intent.putExtra("detail_type", "6")
                        }
                        "17" -> {
                            action = NotificationJumpAction.ACTION_RECEIVE_INSTRUCT
                            intent.putExtra("detail_type", "10")
                        }
                    }
                }
                2, 4 -> {
                    // Types 2 and 4 share this table, in which detail_type always equals
                    // commentType. For example, "4" gives ACTION_TREASURE with "4".
                    when (systemRemainControllEntity?.commentType) {
                        "0" -> {
                            action = NotificationJumpAction.ACTION_WORKS
                            intent.putExtra("detail_type", "0")
                            when (systemRemainControllEntity?.sellOrUnsellProduction) {
                                "0" -> action = NotificationJumpAction.ACTION_WORKS
                                "1" -> action = NotificationJumpAction.ACTION_UNSELL_WORKS
                            }
                        }
                        "1" -> {
                            action = NotificationJumpAction.ACTION_MATERIAL
                            intent.putExtra("detail_type", "1")
                        }
                        "2" -> {
                            action = NotificationJumpAction.ACTION_FRAME
                            intent.putExtra("detail_type", "2")
                        }
                        "3" -> {
                            action = NotificationJumpAction.ACTION_TAKE_PICTURE
                            intent.putExtra("detail_type", "3")
                        }
                        "4" -> {
                            action = NotificationJumpAction.ACTION_TREASURE
                            intent.putExtra("detail_type", "4")
                        }
                        "5" -> {
                            action = NotificationJumpAction.ACTION_DESIGN
                            intent.putExtra("detail_type", "5")
                        }
                        "6" -> {
                            action = NotificationJumpAction.ACTION_BIGEVENT
                            intent.putExtra("detail_type", "6")
                        }
                        "7" -> {
                            action = NotificationJumpAction.ACTION_HOLD_ORIGINALITY
                            intent.putExtra("detail_type", "7")
                        }
                        "8" -> {
                            action = NotificationJumpAction.ACTION_NOVICE
                            intent.putExtra("detail_type", "8")
                            // Novice entries reuse tableId as learning_id and always send
                            // is_have_video "0", whereas the JPush path reads it from the entity.
                            intent.putExtra("learning_id", systemRemainControllEntity?.tableId ?: "")
                            intent.putExtra("is_have_video", "0")
                        }
                        "9" -> {
                            action = NotificationJumpAction.ACTION_ASK_BUY
                            intent.putExtra("detail_type", "9")
                        }
                        "10" -> {
                            action = NotificationJumpAction.ACTION_RECEIVE_INSTRUCT
                            intent.putExtra("detail_type", "10")
                        }
                    }
                }
                3 -> {
                    action = NotificationJumpAction.ACTION_ENTER
                }
                5 -> {
                    // headlinesType "0" to "3" reuse the treasure, design, big event and instruct
                    // screens, with detail_type 4, 5, 6 and 10.
                    when (systemRemainControllEntity?.headlinesType) {
                        "0" -> {
                            action = NotificationJumpAction.ACTION_TREASURE
                            intent.putExtra("detail_type", "4")
                        }
                        "1" -> {
                            action = NotificationJumpAction.ACTION_DESIGN
                            intent.putExtra("detail_type", "5")
                        }
                        "2" -> {
                            action = NotificationJumpAction.ACTION_BIGEVENT
                            intent.putExtra("detail_type", "6")
                        }
                        "3" -> {
                            action = NotificationJumpAction.ACTION_RECEIVE_INSTRUCT
                            intent.putExtra("detail_type", "10")
                        }
                    }
                }
            }
            // The action is applied once after the when, so the last assignment inside a branch
            // wins.
            intent.action = action
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                Toasts.show(context?.getString(R.string.system_notification_detail_empty))
            }
        }
    }

    fun onChatJump(message: PushNotificationMessage) {
        if (SPUtils.getIMChatStatus(context)) {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val builder = Uri.parse("rong://" + context?.getPackageName()).buildUpon()
            builder.appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE
                    .getName()).appendQueryParameter("targetId", message.getTargetId())
                    .appendQueryParameter("targetName", message.getTargetUserName())
                    .appendQueryParameter("title", message.getTargetUserName())
            val uri = builder.build()
            // The intent carries only this data and no action or class, so the URI alone decides
            // which activity opens. On failure the toast shows the exception message.
            intent.data = uri
            try {
                context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                Toasts.show(e.message)
            }
        } else {
            // When the IM chat status is off, the chat goes through IMChatInitActivity with the
            // target id as user_id. This path has no catch.
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setClass(context, IMChatInitActivity::class.java)
            intent.putExtra("user_id", message.getTargetId())
            context?.startActivity(intent)
        }
    }

}

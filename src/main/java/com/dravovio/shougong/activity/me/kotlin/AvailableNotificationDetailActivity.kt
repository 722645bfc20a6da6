/*
 * Reports a tap on a notification to the server and, based on the numeric reply, either shows a
 * "content deleted" warning or hands off to NotificationJumpController and closes. The LOAD_TYPE
 * intent extra picks the path. The JPush path sends the entity from "extra_bundle". The
 * system-remind and order paths set msgType to "2" or "1" and send both the order and
 * system-remind entities as URL-encoded JSON. A failed request shows a retry warning whose reload
 * button repeats the same call.
 */
package com.dravovio.shougong.activity.me.kotlin

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.dravovio.shougong.R
import com.dravovio.shougong.base.SwipeBackActivity
import com.dravovio.shougong.model.kotlin.OrderNotification
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.WarnningUtils
import com.dravovio.shougong.util.kotlin.NotificationByJPushJumpControllerEntity
import com.dravovio.shougong.util.kotlin.NotificationJumpController
import com.dravovio.shougong.util.kotlin.NotificationSystemRemainJumpControllerEntity
import com.dravovio.shougong.widget.WidgetLoadingWarnning
import java.net.URLEncoder

class AvailableNotificationDetailActivity : SwipeBackActivity() {
    companion object {
        /**
         * Intent extra key; its value must equal one of the three constants below, otherwise
         * initData starts no request.
         */
        val LOAD_TYPE = "load_type"
        val JPUSH_LOAD = "jpush_load"
        val SYSTEM_REMIND_LOAD = "system_remind_load"
        val ORDER_NOTIFICATION_LOAD = "order_notification_load"
    }

    override fun onLeftClicked(view: View?) {
        onBackPressed()
    }

    /**
     *
     * 页面加载类型，决定有效点击详情的请求方式
     *
     * */
    private fun getLoadType(): String {
        // A missing or empty extra becomes "", which matches no branch in initData, so the screen
        // stays with only its title.
        return if (TextUtils.isEmpty(intent.getStringExtra(LOAD_TYPE))) "" else intent.getStringExtra(LOAD_TYPE)
    }

    /**
     * Set by initData before availableNotificationClickDetail runs: "1" for order notifications,
     * "2" for system reminders. It is sent to the server and read again in the success callback to
     * choose the jump. It stays "" on the JPush path.
     */
    protected var msgType = ""

    /**
     * Jpush item
     * */
    fun getJPushNotificationEntity(): NotificationByJPushJumpControllerEntity? {
        // Returns null when the extra is absent, which lets availableJPushClickDetail skip the
        // request; each call reads the intent again.
        return if (intent.getSerializableExtra("extra_bundle") != null) intent.getSerializableExtra("extra_bundle") as NotificationByJPushJumpControllerEntity else null
    }

    /**
     * system remind
     * */
    fun getSystemRemindEntity(): NotificationSystemRemainJumpControllerEntity? {
        return if (intent.getSerializableExtra("extra_bundle_of_systemremind") != null) intent.getSerializableExtra("extra_bundle_of_systemremind") as NotificationSystemRemainJumpControllerEntity else null
    }

    /**
     * order item
     * */
    private fun getOrderNotificationEntity(): OrderNotification? {
        return if (intent.getSerializableExtra("extra_bundle_of_order") != null) intent.getSerializableExtra("extra_bundle_of_order") as OrderNotification else null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_available_notification_detail
    }

    override fun initView() {
        setTitle(getString(R.string.various_detail))
    }

    /**
     * Runs during screen setup; the load type decides which click-report request is sent.
     */
    override fun initData() {
        when (getLoadType()) {
            JPUSH_LOAD -> availableJPushClickDetail()
            SYSTEM_REMIND_LOAD -> {
                msgType = "2"
                availableNotificationClickDetail()
            }
            ORDER_NOTIFICATION_LOAD -> {
                msgType = "1"
                availableNotificationClickDetail()
            }
        }
    }

    /**
     * jpush 有效点击
     */
    fun availableJPushClickDetail() {
        Log.e("Home", "---->" + StringUtil.toJson(getJPushNotificationEntity()))
        // With no push entity nothing is sent, so no warning or jump ever appears.
        if (getJPushNotificationEntity() != null) {
            // The entity is turned into JSON and then URL-encoded before being passed;
            // RxHelper.handleResult unwraps the reply into the String seen by _onNext.
            Api.connOnKotlin().availablePushClickDetail(URLEncoder.encode(StringUtil.toJson(getJPushNotificationEntity())), "1").compose(RxHelper.handleResult())
                    .subscribe(object : RxSubscriber<String>(this) {
                        // Returning false keeps the subscriber from showing a loading dialog while
                        // the request runs.
                        override fun showDialog(): Boolean {
                            return false
                        }

                        override fun _onNext(t: String?) {

                            // The reply is a number in text form: 0 shows the empty-content
                            // warning and keeps the screen open, 1 opens the target and closes,
                            // and any other value does nothing.
                            val massageType = t?.toInt()
                            when (massageType) {
                                0 -> WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNING_TXT, R.drawable.warnning_empty, getString(R.string.delete_content), true, null)
                                1 -> {
                                    val controller = NotificationJumpController.create(this@AvailableNotificationDetailActivity)
                                    // The safe calls skip the jump if create returns null, but
                                    // finish still runs afterwards.
                                    controller?.setEntity(getJPushNotificationEntity())?.onJPushJump(Intent())
                                    finish()
                                }
                            }

                        }

                        override fun _onError(message: String?) {
                            // The reload listener calls this method again, so a retry rebuilds the
                            // JSON from the intent.
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, object : WidgetLoadingWarnning.OnReloadClickListener {
                                override fun onReload(view: View?) {
                                    availableJPushClickDetail()
                                }
                            })
                        }

                    })
        }
    }

    /**
     * item有效点击
     */
    fun availableNotificationClickDetail() {
        // Both entities are encoded on every call; msgType is sent alongside them.
        Api.connOnKotlin().availableNotificationClickDetail(this.msgType, URLEncoder.encode(StringUtil.toJson(getOrderNotificationEntity())), URLEncoder.encode(StringUtil.toJson(getSystemRemindEntity())), "1").compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<String>(this) {
                    override fun showDialog(): Boolean {
                        return false
                    }

                    override fun _onNext(t: String?) {
                        val massageType = t?.toInt()
                        when (massageType) {
                            0 -> WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNING_TXT, R.drawable.warnning_empty, getString(R.string.delete_content), true, null)
                            1 -> {
                                // Uses the msgType set in initData to choose how the jump is made
                                // once the server answers 1.
                                when (msgType) {
                                    /**
                                     * 订单通知
                                     * */
                                    "1" -> {
                                        val controller = NotificationJumpController.create(this@AvailableNotificationDetailActivity)
                                        controller?.setEntity(getJPushNotificationEntity())?.onJPushJump(Intent())
                                        finish()
                                    }
                                    /**系统提醒 */
                                    "2" -> {
                                        val controller = NotificationJumpController.create(this@AvailableNotificationDetailActivity)
                                        // System reminders go through onNotificationJump, not the
                                        // onJPushJump used on the other paths.
                                        controller?.setEntity(getSystemRemindEntity())?.onNotificationJump()
                                        finish()
                                    }
                                }
                            }
                        }
                    }

                    override fun _onError(message: String?) {
                        WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, object : WidgetLoadingWarnning.OnReloadClickListener {
                            override fun onReload(view: View?) {
                                // Retrying keeps the current msgType, because initData is not run
                                // again.
                                availableNotificationClickDetail()
                            }
                        })
                    }
                })
    }

    override fun finish() {
        super.finish()
        // Replaces the closing animation with push_none for both the entering and the leaving
        // screen; this runs after every successful jump.
        overridePendingTransition(R.anim.push_none, R.anim.push_none)
    }

    override fun onBackPressed() {
        // Calls super.finish directly, so the override above and its push_none transition are
        // skipped on back; onLeftClicked also ends up here.
        super.finish()
    }
}

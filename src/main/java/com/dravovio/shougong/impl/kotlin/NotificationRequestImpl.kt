/*
 * Requests the notification menu for a token and relays each Rx event to
 * notificationRequestCallback, with the loading dialog turned off. If no callback is set, the
 * request still runs but its result is dropped.
 */
package com.dravovio.shougong.impl.kotlin

import android.content.Context
import com.dravovio.shougong.interf.InterfaceCallback
import com.dravovio.shougong.interf.kotlin.NotificationRequestInterface
import com.dravovio.shougong.model.kotlin.NotificationsMenu
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber

class NotificationRequestImpl : NotificationRequestInterface {

    /**
     * Must be set before onNotificationRerquest is called to receive anything. Only one receiver
     * is held, and a later assignment replaces the earlier one.
     */
    var notificationRequestCallback : InterfaceCallback<NotificationsMenu>? = null
    override fun onNotificationRerquest(context: Context?,token: String) {
        Api.connOnKotlin().getNotificationItems(token)
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<NotificationsMenu>(context) {

                        override fun showDialog(): Boolean {//此处可控制是否显示Dialog等操作
                            return false
                        }

                        override fun _onNext(t: NotificationsMenu?) {
                            notificationRequestCallback?._onNext(t)
                        }

                        override fun _onError(message: String?) {
                            notificationRequestCallback?._onError(message)
                        }

                        // The base completion runs before the callback is told. Under the Rx
                        // contract a stream ends with either completion or error, so _onComplete
                        // follows a successful _onNext and never follows _onError.
                        override fun onCompleted() {
                            super.onCompleted()
                            notificationRequestCallback?._onComplete()
                        }

            })
    }
}

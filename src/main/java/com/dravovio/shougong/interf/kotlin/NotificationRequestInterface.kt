/*
 * Declares the notification page request, whose context parameter may be null.
 */
package com.dravovio.shougong.interf.kotlin

import android.content.Context

interface NotificationRequestInterface {

    /**
     * 请求消息页
     */
    fun onNotificationRerquest(context: Context?, token: String)

}

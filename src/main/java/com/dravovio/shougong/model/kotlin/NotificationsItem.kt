/*
 * Carries one notification with its sender, text, type markers and timestamp, where every string
 * defaults to empty. localNotificationType starts as TP.NotificationType.ORDER unless assigned.
 */
package com.dravovio.shougong.model.kotlin

import com.dravovio.shougong.net.params.TP

import java.io.Serializable

class NotificationsItem : Serializable {
    var time: Long = 0
    var state: String = ""
    var systemPhoto: String = ""
    var systemName: String = ""
    var remindContent: String = ""
    var type: String = ""
    var enter: String = ""
    var thumbType: String = ""
    var commentType: String = ""
    var detailId: String = ""
    var localNotificationType = TP.NotificationType.ORDER
}

/*
 * Groups system reminder, system notice and order reminder entries, each an optional
 * NotificationsItem, beside nullable system and order state strings.
 */
package com.dravovio.shougong.model.kotlin

import java.io.Serializable

/**
 * 系统信息首页
 */
class NotificationsMenu : Serializable {
    var systemState: String? = null
    var systemRemind: NotificationsItem? = null
    var systemNotice: NotificationsItem? = null
    var orderState: String? = null
    var orderRemind: NotificationsItem? = null
}

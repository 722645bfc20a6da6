/*
 * Holds one order reminder with its sender, target order, goods name and message text. Every
 * string defaults to empty except orderReservedThree, which starts as "0", and the reminder time
 * starts at 0.
 */
package com.dravovio.shougong.model.kotlin

import java.io.Serializable

/**
 * 订单消息（订单提醒）
 */
class OrderNotification : Serializable {
    var orderRemindTime: Long = 0
    var orderRemindId: String = ""
    var orderRemindPhoto: String = ""
    var orderRemindTitle: String = ""
    var orderDetailId: String = ""
    var userId: String = ""
    var userName: String = ""
    var userPhoto: String = ""
    var content: String = ""
    var orderGoodName: String = ""
    var orderReservedOne: String = ""
    var orderReservedTwo: String = ""
    var orderReservedThree: String = "0"
}

/*
 * Holds a single nullable extMessage string that stays null until assigned.
 */
package com.dravovio.shougong.util.kotlin

class NotificationByJPushParentEntity {
    //用这个动作type 取出extras对应的json对象
    var extMessage : String? = null
}

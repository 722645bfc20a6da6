/*
 * Supplies the user id, title, content and main picture shared by the publish request classes.
 */
package com.dravovio.shougong.model.kotlin

import java.io.Serializable

open class PublishUniveralBase : Serializable{
    var userId: Long = 0

    /**
     * 标题
     */
    var title: String = ""
        get() {   return field.toString()  } // 标题

    /**
     * 内容
     */
    var content: String = ""
        get() {   return field.toString()  } // 内容

    /**
     * Each String getter here returns the stored text unchanged.
     */
    var productionPicture: String = ""
        get() {   return field.toString()  } // 主图
}

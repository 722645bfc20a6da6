/*
 * Extends the shared publish fields with works details: a selected category, explanation, freight,
 * consignment sell options, craft, an optional picture-text list and product id strings.
 */
package com.dravovio.shougong.model.kotlin

import java.util.ArrayList

class PublishWorksOnServer : PublishUniveralBase() {
    var productionCategory: String = ""
        get() {   return field.toString()  } // 选中的
    var explain: String = ""
        get() {   return field.toString()  } // 说明
    /**
     * sendFreight is declared nullable, but init sets it to 0, so a new instance starts at zero.
     */
    var sendFreight: Long?
    var takeListId: String?
    lateinit var sellVOS: ArrayList<PublishWorksOfConsignmentOnServer>
    var backId: Long = 0
    var craft: String = ""
        get() {   return field.toString()  }
    /**
     * Null until graphic details are added.
     */
    var pictureContentVOS: ArrayList<PublishGraphicsOnServer>? = null
    /**
     * 生产商品Id字符串
     */
    val productionListId: String? = null
    /**
     * 未卖商品Id
     */
    var unsellProductionId: String?

    init {
        // init gives freight zero and leaves takeListId and unsellProductionId null.
        sendFreight = 0
        takeListId = null
        unsellProductionId = null
    }
}

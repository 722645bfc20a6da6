/*
 * Describes one consignment sell option: type, spec text, quantity sent on the user's behalf,
 * stock and price.
 */
package com.dravovio.shougong.model.kotlin

import java.io.Serializable

class PublishWorksOfConsignmentOnServer : Serializable {
    var type: Int
    /**
     * encipher is nullable, but its getter calls toString, so an unset value reads as the text
     * "null".
     */
    var encipher: String? = null
        get() {   return field.toString()  }
    var userNumber: Int // 代发数量
    var number:Int // 库存
    var price: Long? = 0
    init{
        this.type = 0
        this.userNumber = 0
        this.number = 0
        this.price = 0
    }
}

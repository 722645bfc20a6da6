/*
 * Describes one sell option: a name, spec text, stock count and price, reset to empty text or zero
 * by the init block.
 */
package com.dravovio.shougong.model.kotlin

import java.io.Serializable

/**
 * 用于发布后台接口SellVO<br/>
 *
 * encipher: 规格
 * number: 库存
 * price: 价格
 */
class PublishFashionOnServer : Serializable {
    var name: String
    var encipher: String
    var number: Int = 0
    var price: Long = 0
    init{
        this.name = ""
        this.encipher = ""
        this.number = 0
        this.price = 0
    }
}

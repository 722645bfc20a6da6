package com.dravovio.shougong.model.kotlin

import java.io.Serializable

class TaobaoOnMarket : Serializable {

    var taobaoGoodsRecordId :String = ""//外键表  物品发布列表的id
    var taobaoGoodsName :String = "" // 物品名称
    var taobaoGoodsImage :String = ""  //物品图片
    /**
     * The price is held as text, so it has to be parsed before any sorting or arithmetic.
     */
    var taobaoGoodsPrice:String = ""  //物品价格
    var taobaoShopName :String = ""  //店铺名
    var taboaoGoodsLinks :String = "" //物品链接
    var taboaoGoodsType :String = "" //物品链接类型

}

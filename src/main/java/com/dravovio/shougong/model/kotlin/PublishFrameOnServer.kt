package com.dravovio.shougong.model.kotlin

import java.util.ArrayList

/**
 * 发布货架
 */
class PublishFrameOnServer :PublishUniveralBase(){
    var explain: String
    /**
     * takeListId is the only nullable field that starts null; backId and style start at 0.
     */
    var takeListId: String?
    var backId: Long?
    var style: Long?
    var sendFreight: Long
    /**
     * sellVOS is lateinit and throws if it is read before it is assigned.
     */
    lateinit var sellVOS:ArrayList<PublishFashionOnServer>
    var texture:Int = 0
    var pictureContentVOS:ArrayList<PublishGraphicsOnServer>? = null

    /**
     * Every property without an initializer, except the lateinit ones, must be given its value
     * here.
     */
    init{
        this.explain = ""
        this.takeListId = null
        this.backId = 0
        this.style = 0
        this.texture = 0
        this.sendFreight = 0
    }

}

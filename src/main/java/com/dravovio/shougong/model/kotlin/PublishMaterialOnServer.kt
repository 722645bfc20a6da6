/*
 * Extends the shared publish fields with material details: category id and name, freight, sell
 * options and a picture-text list.
 */
package com.dravovio.shougong.model.kotlin

import java.util.ArrayList

/**
 * 用户发布素材
 */
class PublishMaterialOnServer :PublishUniveralBase(){
    var takeListId: String?
    var explain: String
    var categoryId: Long
    var categoryName: String
    var sendFreight: Long?
    var backId: Long
    /**
     * Both lists are lateinit, and init leaves them unset, so each must be assigned before it is
     * read.
     */
    lateinit var sellMaterVOS:ArrayList<PublishFashionOnServer>
    lateinit var pictureContentVOS:ArrayList<PublishGraphicsOnServer>
    init{
        this.takeListId = null
        this.explain = ""

        this.categoryId = 0
        this.categoryName = ""
        this.sendFreight = 0
        this.backId = 0
    }

}

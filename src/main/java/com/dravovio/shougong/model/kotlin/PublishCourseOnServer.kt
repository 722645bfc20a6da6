/*
 * Carries a published course: its production id plus lists of picture-text pieces, ingredients and
 * tools built from the sibling entry classes.
 */
package com.dravovio.shougong.model.kotlin

import java.io.Serializable
import java.util.ArrayList

/**
 * 用户发布课程
 */
class PublishCourseOnServer : Serializable {
    var productionId:Long = 0

    /**
     * All three lists are lateinit and must be assigned before any read.
     */
    lateinit var pictureContentVOS:ArrayList<PublishGraphicsOnServer>
    lateinit var  ingredients: ArrayList<PublishCourseOfMaterialOnServer>
    lateinit var  tools: ArrayList<PublishCourseOfToolsOnServer>
 
}

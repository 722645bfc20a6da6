/*
 * Serializable data holder that adds design, author, text, image and counter fields to those
 * inherited from AttentionPraiseCollectModel.
 */
package com.dravovio.shougong.model.kotlin

import com.dravovio.shougong.model.AttentionPraiseCollectModel
import java.io.Serializable

class DesignSolicitation : AttentionPraiseCollectModel(), Serializable {
    var homeDesignTime: Long = 0
    var homeDesignId: String= ""
    var userId:String= ""
    var userName:String= ""
    var userPhoto: String= ""
    var homeDesignTitle: String = ""
    var homeDesignContent: String = ""
    var homeDesignImage: String = ""
    /**
     * Counters are stored as Strings that start empty, so any arithmetic on them needs parsing
     * first.
     */
    var homeDesignCommentsnumber:String = ""
    var homeDesignThumbnumber:String = ""
    var homeDesignVariableOne:String = ""
    var homeDesignVariableTwo:String = ""
    var homeDesignCollectnumber:String = ""
}

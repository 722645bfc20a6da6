/*
 * Serializable data holder that adds detail entry, author, content, image, counter and three
 * numbered variable fields to AttentionPraiseCollectModel.
 */
package com.dravovio.shougong.model.kotlin

import com.dravovio.shougong.model.AttentionPraiseCollectModel
import java.io.Serializable

class DesignSolicitationByReceiveDetail :AttentionPraiseCollectModel(), Serializable{
    var designListDetailTime: Long = 0
    var designListDetailId: String = ""
    /**
     * Carries the same-named id that DesignSolicitationByReceive also declares, and stays empty
     * until set.
     */
    var fkDesignListId: String = ""
    var userId: String = ""
    var userName: String = ""
    var userPhoto: String = ""
    var designListDetailContent: String = ""
    var designListDetailImage: String = ""
    /**
     * Counts are Strings that default to empty, so parse them before doing arithmetic.
     */
    var designListDetailCommentsnumber: String = ""
    var designListDetailThumbnumber: String = ""
    var designListDetailCollectnumber: String = ""
    var designListDetailVariableOne: String = ""
    var designListDetailVariableTwo: String = ""
    var designListDetailVariableThree: String = ""
}

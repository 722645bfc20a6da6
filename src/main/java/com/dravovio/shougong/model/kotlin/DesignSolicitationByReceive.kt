/*
 * Serializable data holder that adds list entry, author, content, image and counter fields to
 * AttentionPraiseCollectModel.
 */
package com.dravovio.shougong.model.kotlin

import com.dravovio.shougong.model.AttentionPraiseCollectModel
import java.io.Serializable

class DesignSolicitationByReceive : AttentionPraiseCollectModel(), Serializable {
    var designListTime: Long = 0
    var designListId: String = ""
    var userId: String = ""
    var userName: String = ""
    var userPhoto: String = ""
    var designListContent: String = ""
    var designListImage: String = ""
    var designListCommentsnumber: String = ""
    var designListThumbnumber: String = ""
    /**
     * A second design list id, kept apart from designListId and empty until assigned.
     */
    var fkDesignListId: String = ""
}

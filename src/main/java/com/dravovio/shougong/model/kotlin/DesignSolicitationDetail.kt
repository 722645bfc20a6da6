/*
 * Serializable data holder declaring the same fields, names and defaults as DesignSolicitation, on
 * top of AttentionPraiseCollectModel.
 */
package com.dravovio.shougong.model.kotlin

import com.dravovio.shougong.model.AttentionPraiseCollectModel
import java.io.Serializable

class DesignSolicitationDetail : AttentionPraiseCollectModel(), Serializable {
    /**
     * Zero until assigned, while each String field below starts as an empty string.
     */
    var homeDesignTime: Long = 0
    var homeDesignId: String = ""
    var userId: String = ""
    var userName: String = ""
    var userPhoto: String = ""
    var homeDesignTitle: String = ""
    var homeDesignContent: String = ""
    var homeDesignImage: String = ""
    var homeDesignCommentsnumber: String = ""
    var homeDesignThumbnumber: String = ""
    var homeDesignVariableOne: String = ""
    var homeDesignVariableTwo: String = ""
    var homeDesignCollectnumber: String = ""
}

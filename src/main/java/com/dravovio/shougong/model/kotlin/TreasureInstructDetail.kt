/*
 * Serializable detail record for one post, extending AttentionPraiseCollectModel and carrying its
 * comments, counters and poster fields.
 */
package com.dravovio.shougong.model.kotlin

import com.dravovio.shougong.model.AttentionPraiseCollectModel

import java.io.Serializable
import java.util.ArrayList

/**
 * TreasureInstructDetail
 * 秘宝摄影实体类详情
 */
class TreasureInstructDetail : AttentionPraiseCollectModel(), Serializable {
    /**
     * Null until set, so callers must check before iterating; Java serialization of this object
     * also needs each element to be serializable.
     */
    var comments: ArrayList<DiscussParentEntity>? = null  // 秘宝摄影详情下的对应评论列表
    var needReleaseDetailTime: Long = 0  // 发布时间
    /**
     * These reserved fields are nullable and start as null, while the other text fields start as
     * "".
     */
    var needReleaseDetailVariableOne: String? = null   // 预留字段1
    var needReleaseDetailVariableThree: String? = null   // 预留字段3
    var needReleaseDetailVariableTwo: String? = null //预留字段2
    /**
     * The counts are kept as strings that default to "0", so they need parsing before any
     * arithmetic.
     */
    var needReleaseDetailCollectionnumber = "0"//收藏数
    var userPhoto: String = ""  //发布者头像
    var needReleaseDetailCommentsnumber = "0"//总评论数
    var needReleaseDetailThumbnumber = "0"//点赞数
    var userName: String = ""  //发布者用户名
    var userId: String = ""  //发布者用户id
    var fkNeedReleaseId = ""   //外键：发布秘宝摄影的id
    var needReleaseDetailId = ""   //主键：秘宝摄影的详情id
    var needReleaseDetailImage = ""   //发布的图片
    var needReleaseDetailContent = ""   //发布的内容

}

package com.dravovio.shougong.model.kotlin

import com.dravovio.shougong.model.AttentionPraiseCollectModel

import java.io.Serializable

/**
 * UneyeGlassesDetail
 * 他眼明镜详情数据
 */
class UneyeGlassesDetail : AttentionPraiseCollectModel(), Serializable {
    /**
     * Stays 0 unless it is set, so a 0 here should not be shown as a real time.
     */
    var glassesEventDetailTime: Long = 0//发布时间
    var glassesEventDetailId = ""  //     详情表的id（rowkey）
    var fkGlassesEventListId = "" //外键：列表的id
    var userId = ""//外键：用户id
    var userName = ""//用户名
    var userPhoto = ""//用户头像
    var glassesEventDetailContent = ""   //发布内容
    var glassesEventDetailImage = ""// 发布的图片地址
    var glassesEventDetailThumbnumber = "0"  //总点赞数 默认0
    var glassesEventDetailCollectionnumber = "0"  //总收藏数 默认0
    var glassesEventDetailCommentsnumber = "0" //总评论数 默认0
    /**
     * The extension fields default to empty text rather than null, so they can be read without
     * null checks.
     */
    var glassesEventDetailVariableOne = "" //可扩展字段
    var glassesEventDetailVariableTwo = "" //可扩展字段
    var glassesEventDetailVariableThree = "" //可扩展字段

}

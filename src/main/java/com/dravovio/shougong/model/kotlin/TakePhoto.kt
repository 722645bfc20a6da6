package com.dravovio.shougong.model.kotlin

import com.dravovio.shougong.model.AttentionPraiseCollectModel

import java.io.Serializable

/**
 * TakePhoto
 * 发布的摄影管理对象
 */
class TakePhoto : AttentionPraiseCollectModel(), Serializable {

    var takeListTime: Long = 0//发布时间
    var takeListId: String = ""   //摄影列表id(rowKey)
    var userId: String = ""//发布者id
    var userName: String = ""//发布者名称
    var userPhoto: String = ""    //发布者头像地址
    var takeListTitle: String = ""//发布标题
    var takeListContent: String = "" //发布内容
    var takeListImage: String = ""  //图片内容
    var publicOrPrivate: String = "" //是否公开
    var sellOrNotsell: String = ""  //是否可售出
    /**
     * Counts are kept as text and default to empty, not "0", so code that turns them into numbers
     * has to handle the empty value.
     */
    var takeListThumbnumber: String = ""//点赞次数
    var takeListCollectionnumber: String = "" //收藏次数
    var takeListCommentnumber: String= ""  //评论次数
    var takeListVariableOne: String= ""  // 预留 1
    var takeListVariableTwo: String= ""  // 预留 2
    var takeListVariableThree: String= ""  // 预留 3
    var workId :String = ""  //应征作品的id 没有就是空字符串
    /**
     * Starts empty, which is neither the "0" nor the "1" value.
     */
    var availableNot:String = "" //是否可用 不可用：0 可用：1
}

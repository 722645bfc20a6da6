package com.dravovio.shougong.util.kotlin

import java.io.Serializable

/**
 * 通知 用户所获得的信息是当前登录用户存在本地的信息
 */
class NotificationSystemRemainJumpControllerEntity : Serializable {

    /**
     * All fields default to an empty string or 0 instead of null, so an entity built with no
     * arguments can be read or serialized without null checks.
     */
    var state: String = ""         // access：接受 ， refuse：拒绝 ,    adviceShow：提现通知     priceUpdateShow：报价更新
    var systemPhoto: String = ""   // 系统头像
    var systemName: String = ""    // 系统名称
    var remindContent: String = ""  // 系统提醒消息内容
    var time: Long = 0         // 消息体存值时的时间
    /**
     * The default 0 matches none of the listed types.
     */
    var type: Int = 0               // 类型 type：1（浇一浇）、2（点赞）、3（评论）、4（系统提醒）,5(预约壳单)
    var enter:String = ""           // 进入方式：静默，点击
    var thumbType: String = ""      // 浇一浇和点赞的字段描述；forestry：林业；forestry_how：如何浇一浇；mate：我的相互
    var commentType: String = ""    // 评论的字段描述；comment_fill :评论填单 ；comment_bid：评论报单
    var headlinesType: String = ""  // 系统提醒的字段描述
    var detailId: String = ""       // 带入详情参数(填单id 、资讯id、壳单单号)
    var tableId: String = ""        // 填单单号
    var pkId: String = ""           // 库存评价单号
    var systemNoticeUrl: String = ""// 系统提醒所需要转化的网页
    var sellOrUnsellProduction: String = ""// 壳单拒绝
}

/*
 * Holds one reminder entry for the user: a type, timestamp, state, ids, photo, title, content, a
 * URL and several type strings for replies and headlines.
 */
package com.dravovio.shougong.model.kotlin

import java.io.Serializable

class SystemRemind :Serializable{
    /**
     * type and time start at 0 from their declarations rather than from init.
     */
    var type: Int = 0

    /**
     * 时间戳
     */
    var time: Long = 0
    var state: String
    var pkId: String
    var systemNoticeUrl: String
    /**系统消息 头像*/
    var systemPhoto: String
    /**系统消息  标题*/
    var systemName: String
    /**系统消息  内容*/
    var remindContent: String
    var enter: String
    var thumbType: String
    /**
     * 专用回复 Type
     */
    var commentType: String
    /**
     * 专用头条 Type
     */
    var headlinesType: String
    var tableId: String
    var detailId: String
    var sellOrUnsellProduction: String


    /**
     * Every String field gets empty text here, so none is null after construction.
     */
    init{
        this.state = ""
        this.systemPhoto = ""
        this.systemName = ""
        this.remindContent = ""
        this.enter = ""
        this.thumbType = ""
        this.commentType = ""
        this.headlinesType = ""
        this.detailId = ""
        this.tableId = ""
        this.pkId = ""
        this.systemNoticeUrl = ""
        this.sellOrUnsellProduction = ""
    }
}

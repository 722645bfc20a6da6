/*
 * Holds one system notice pushed to a user: the sender's id, name and photo, plus the notice id,
 * title, content, photo, link, a second reserved text field and a timestamp.
 */
package com.dravovio.shougong.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SystemNotification : Serializable {
    /**
    用户Id
     **/
    var pushUserId: String

    var userName: String


    var userPhoto: String

    /**
     * 系统消息  Id
     */
    var systemNoticeId: String
    /**系统消息  标题*/
    var systemNoticeTitle: String
    /**系统消息  内容*/
    var systemNoticeContent: String
    /**系统消息  照片*/
    var systemNoticePhoto: String
    /**
     * 链接字段
     */
    @SerializedName("noticeReservedOne")
    var systemNotificationLink: String


    /**
     * Unlike the link field, this one carries no SerializedName annotation of its own.
     */
    var notice_reserved_two: String


    /**
     * 时间戳
     */
    var systemNoticeTime: Long = 0

    /**
     * Every String field is set to empty text here, so none is null after construction;
     * systemNoticeTime keeps its 0 default.
     */
    init{
        this.pushUserId = ""

        this.userName = ""

        this.userPhoto = ""
        this.systemNoticeId = ""

        this.systemNoticeTitle = ""

        this.systemNoticeContent = ""

        this.systemNoticePhoto = ""

        // Per its SerializedName annotation, Gson reads and writes this field under the JSON key
        // noticeReservedOne.
        this.systemNotificationLink = ""

        this.notice_reserved_two = ""
    }
}

/*
 * Holds one comment as parsed from JSON, along with display-only flags and a page counter kept on
 * the same object. Most fields are strings that default to empty. The two derived flags are true
 * only when their field is exactly "1".
 */
package com.dravovio.shougong.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DiscussEntity : Serializable {
    var allCommentsId: String = ""
    var userId: String = ""
    var commentHot: String = ""//是否为神回复
    var commentContent: String = ""//评论内容
    var commentImage: String = ""//评论图片
    var commentType: String = ""
    var commentTypeId: String = ""
    var likeCount: String = ""
    var commentCount: String = ""//评论总数
    var commentTargetUserId: String = ""//目标用户Id,被评论人Id
    var commentLevel: String = ""
    var commentKey: String = ""
    var parentId: String = ""//父id,被评论的评论
    var commentsReservedOne: String = ""
    var commentsReservedTwo: String = ""
    var commentsReservedThree: String = ""
    var commentsReservedFour: String = ""

    var commentTime: Long = 0//评论时间
    var userName: String = ""
    var userPhoto: String = ""
    var replyUserName: String = ""
    var replyUserPhoto: String = ""
    @SerializedName("CommentsLikeStateType") var commentsLikeStateType: String = "0"  //0没点赞 1点赞

    val isPraise: Boolean
        get() = 1.toString() == commentsLikeStateType

    val isGodDiscuss: Boolean
        get() = 1.toString() == commentHot


    //动态控制：是否为收起状态
    var isPackUp: Boolean = false
    //动态控制：是否顯示展開按鈕
    var isExpandMore: Boolean = false


    /**
     * pagePlus and pageDecrease change page before returning it, so from 0 pagePlus returns 1 and
     * pageDecrease then returns 0; neither checks for a lower bound.
     */
    var page: Int = 0
    //动态角标
    fun pagePlus(): Int? = ++page
    fun pageDecrease(): Int? = --page
}

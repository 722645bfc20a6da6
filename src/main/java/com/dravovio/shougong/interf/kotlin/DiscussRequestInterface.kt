package com.dravovio.shougong.interf.kotlin

import android.content.Context

/**
 * 评论模块接口
 */
interface DiscussRequestInterface {

    /**
     * 发表评论 或 回复评论
     */
    fun onDiscuss(context: Context, userId: String, typeOfDetailId: String, type: String, discussOrReplyContent: String, pictures: String, targetUserId: String, discussId: String)

    /**
     * 删除评论
     */
    fun onDeleteDiscuss(context: Context, token: String, discussId: String)

    /**
     * 点赞或取消点赞评论
     */
    fun onPraiseDiscuss(context: Context, userId: String, typeOfDetailId: String, type: String, discussId: String, dynamics: String)

    /**
     * 获取评论列表
     */
    fun getDiscussList(context: Context, typeOfDetailId: String, type: String, token: String, page: Int)

    /**
     * 获取回复评论列表
     */
    fun getReplyOnDiscussList(context: Context, discussId: String, discussKey: String, token: String, page: Int)
}

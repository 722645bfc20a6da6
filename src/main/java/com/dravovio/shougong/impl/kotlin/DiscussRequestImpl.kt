/*
 * Runs the comment requests for an item identified by typeOfDetailId and type: paged loads of
 * top-level comments and of their replies, posting a comment or reply, praising, and deleting.
 * Each method sends one API call, passes it through RxHelper.handleResult() and hands the result
 * to its own callback field, which the matching setter fills; an unset callback drops that
 * method's events. The three write actions also post the string "production_discuss" on the
 * default EventBus from _onNext. The two list loads post nothing and override showDialog to false,
 * while the writes keep the subscriber's default.
 */
package com.dravovio.shougong.impl.kotlin

import android.content.Context

import com.dravovio.shougong.interf.InterfaceCallback
import com.dravovio.shougong.interf.kotlin.DiscussRequestInterface
import com.dravovio.shougong.model.kotlin.DiscussEntity
import com.dravovio.shougong.model.kotlin.DiscussParentEntity
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber

import org.greenrobot.eventbus.EventBus

/**
 * Holds one independent callback per request type, so a caller can listen to list loads without
 * listening to writes.
 */
class DiscussRequestImpl : DiscussRequestInterface {


    /**
     * Receives pages of top-level comments from getDiscussList.
     */
    private var discussListCallback: InterfaceCallback<MeasureListContainer<DiscussParentEntity>>? = null//接口回调
    /**
     * Receives pages of replies from getReplyOnDiscussList.
     */
    private var replyOnDiscussListCallback: InterfaceCallback<MeasureListContainer<DiscussEntity>>? = null//接口回调
    /**
     * Told the outcome of onDiscuss, for a new comment or a reply alike.
     */
    private var discussOrReplyCallback: InterfaceCallback<String>? = null//接口回调
    /**
     * Told the outcome of onPraiseDiscuss.
     */
    private var discussOrReplyPraiseCallback: InterfaceCallback<String>? = null//接口回调
    /**
     * Told the outcome of onDeleteDiscuss; filled by setDiscussOrReplyDeleteCallback.
     */
    private var discussOrReplyDeleteallback: InterfaceCallback<String>? = null//接口回调

    /**
     * Deletes a comment or reply by discussId with the caller's token; when _onNext fires, it both
     * posts the refresh event and reaches the delete callback.
     */
    override fun onDeleteDiscuss(context: Context, token: String, discussId: String) {
        Api.connOnKotlin()
                .discussOrReplyDelete(token, discussId)
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<String>(context) {
                    override fun onCompleted() {
                        super.onCompleted()
                        discussOrReplyDeleteallback?._onComplete()
                    }

                    override fun _onNext(t: String?) {
                        //返回结果成功，发送消息通知更改状态
                        EventBus.getDefault().post("production_discuss")
                        discussOrReplyDeleteallback?._onNext(t)
                    }

                    override fun _onError(message: String?) {
                        discussOrReplyDeleteallback?._onError(message)
                    }

                })

    }


    /**
     * 点赞作品或者评论
     */
    override fun onPraiseDiscuss(context: Context, userId: String, typeOfDetailId: String, type: String, discussId: String, dynamics: String) {
        Api.connOnKotlin()
                .discussOrReplyPraise(userId, typeOfDetailId, type, discussId, dynamics)
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<String>(context) {
                    override fun onCompleted() {
                        super.onCompleted()
                        discussOrReplyPraiseCallback?._onComplete()
                    }

                    override fun _onNext(t: String?) {
                        //返回结果成功，发送消息通知更改状态
                        EventBus.getDefault().post("production_discuss")
                        discussOrReplyPraiseCallback?._onNext(t)
                    }

                    override fun _onError(message: String?) {
                        discussOrReplyPraiseCallback?._onError(message)
                    }
                })
    }

    /**
     * 发表评论或回复评论
     */
    override fun onDiscuss(context: Context, userId: String, typeOfDetailId: String, type: String, discussOrReplyContent: String, pictures: String, targetUserId: String, discussId: String) {
        // There is no branch here for comment versus reply; all seven request arguments go to the
        // API as given.
        Api.connOnKotlin()
                .discussOrReply(userId, typeOfDetailId, type, discussOrReplyContent, pictures, targetUserId, discussId)
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<String>(context) {
                    override fun onCompleted() {
                        super.onCompleted()
                        discussOrReplyCallback?._onComplete()
                    }

                    override fun _onNext(t: String?) {
                        //返回结果成功，发送消息通知更改状态
                        EventBus.getDefault().post("production_discuss")
                        discussOrReplyCallback?._onNext(t)
                    }

                    override fun _onError(message: String?) {
                        discussOrReplyCallback?._onError(message)
                    }
                })
    }

    /**
     * 获取评论数据
     */
    override fun getDiscussList(context: Context, typeOfDetailId: String, type: String, token: String, page: Int) {
        // page is passed through as given, and each page arrives as one MeasureListContainer in
        // _onNext.
        Api.connOnKotlin()
                .getDetailDiscuss(typeOfDetailId, type, token, page)
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<MeasureListContainer<DiscussParentEntity>>(context) {
                    // List loads run without the subscriber's dialog, unlike the write actions,
                    // which keep its default.
                    override fun showDialog(): Boolean {
                        return false
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        discussListCallback?._onComplete()
                    }

                    // t may be null and is forwarded unchanged.
                    override fun _onNext(t: MeasureListContainer<DiscussParentEntity>?) {
                        discussListCallback?._onNext(t)
                    }


                    override fun _onError(message: String?) {
                        discussListCallback?._onError(message)
                    }

                })
    }

    /**
     * 获取评论回复数据
     */
    override fun getReplyOnDiscussList(context: Context, discussId: String, discussKey: String, token: String, page: Int) {
        // Fetches one page of replies under a comment; discussKey is sent alongside discussId and
        // token as given.
        Api.connOnKotlin()
                .getReplyOnDiscuss(discussId, discussKey, token, page)
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<MeasureListContainer<DiscussEntity>>(context) {
                    // Reply pages also turn the dialog off.
                    override fun showDialog(): Boolean {
                        return false
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        replyOnDiscussListCallback?._onComplete()
                    }

                    override fun _onNext(t: MeasureListContainer<DiscussEntity>?) {
                        replyOnDiscussListCallback?._onNext(t)
                    }


                    override fun _onError(message: String?) {
                        replyOnDiscussListCallback?._onError(message)
                    }

                })

    }


    /**
     * 初始化回传接口
     */
    fun setDiscussListCallback(callback: InterfaceCallback<MeasureListContainer<DiscussParentEntity>>?) {
        // Setters may be called at any time; each replaces only its own field, and passing null
        // stops delivery for that request type.
        this.discussListCallback = callback
    }

    /**
     * 初始化回传接口
     */
    fun setReplyOnDiscussListCallback(callback: InterfaceCallback<MeasureListContainer<DiscussEntity>>?) {
        this.replyOnDiscussListCallback = callback
    }

    /**
     * 初始化回传接口
     */
    fun setDiscussOrReplyCallback(callback: InterfaceCallback<String>?) {
        this.discussOrReplyCallback = callback
    }

    /**
     * 初始化回传接口
     */
    fun setDiscussOrReplyPraiseCallback(callback: InterfaceCallback<String>?) {
        this.discussOrReplyPraiseCallback = callback
    }

    /**
     * 初始化回传接口
     */
    fun setDiscussOrReplyDeleteCallback(callback: InterfaceCallback<String>?) {
        // Writes the field spelled discussOrReplyDeleteallback, which onDeleteDiscuss reads.
        this.discussOrReplyDeleteallback = callback
    }
}

/*
 * Sends a praise-or-collect request for a design solicitation through designSolicitationPraise and
 * relays its next, error and completion events to the callback held in praiseOrCollectCallback.
 * The field is declared below the method, but it is an instance property set up at construction,
 * so its place in the source does not matter. Its value is read when each event arrives. A null
 * callback makes every callback call a no-op.
 */
package com.dravovio.shougong.impl.kotlin

import android.content.Context

import com.dravovio.shougong.interf.InterfaceCallback
import com.dravovio.shougong.interf.kotlin.DesignSolicitationRequestInterface
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber

/**
 * 设计征集点赞 收藏接口实现类
 */
class DesignSolicitationRequestImpl : DesignSolicitationRequestInterface {
    override fun onPraseOrCollect(context: Context, userId: String, id: String, cancel: String, type: String) {
        Api.connOnKotlin()
                .designSolicitationPraise(userId, id, cancel, type)
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<String>(context) {
                    override fun onCompleted() {
                        super.onCompleted()
                        praiseOrCollectCallback?._onComplete()
                    }

                    override fun _onNext(t: String?) {
                        praiseOrCollectCallback?._onNext(t)
                    }

                    override fun _onError(message: String?) {
                        praiseOrCollectCallback?._onError(message)
                    }

                })
    }

    private var praiseOrCollectCallback: InterfaceCallback<String>? = null

    /**
     * 初始化回传接口
     */
    fun setPraiseOrCollectCallback(callback: InterfaceCallback<String>?) {
        praiseOrCollectCallback = callback
    }


}

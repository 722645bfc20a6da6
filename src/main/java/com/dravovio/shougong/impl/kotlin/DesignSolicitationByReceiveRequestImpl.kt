/*
 * Sends a praise-or-collect request for a received design solicitation, passing user ID, item ID,
 * cancel flag and type to the API unchanged. The next, error and completion events go to the
 * callback set through setPraiseOrCollectCallback. That field is read each time an event arrives,
 * so a callback set while the request is in flight still gets the outcome, and with none set
 * events are ignored. No showDialog override is given, so the subscriber's default applies.
 */
package com.dravovio.shougong.impl.kotlin

import android.content.Context

import com.dravovio.shougong.interf.InterfaceCallback
import com.dravovio.shougong.interf.kotlin.DesignSolicitationByReceiveRequestInterface
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber

/**
 * 我获得的设计征集点赞 收藏接口实现类
 */
class DesignSolicitationByReceiveRequestImpl : DesignSolicitationByReceiveRequestInterface {

    private var praiseOrCollectCallback: InterfaceCallback<String>? = null

    /**
     * 初始化回传接口
     */
    fun setPraiseOrCollectCallback(callback: InterfaceCallback<String>?) {
        praiseOrCollectCallback = callback
    }


    /**
     * 点赞或者收藏
     */
    override fun onPraseOrCollect(context: Context, userId: String, id: String, cancel: String, type: String) {
        Api.connOnKotlin()
                .designSolicitationByReceivePraise(userId, id, cancel, type)
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<String>(context) {
                    override fun onCompleted() {
                        // The base onCompleted runs before the callback is notified.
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

}

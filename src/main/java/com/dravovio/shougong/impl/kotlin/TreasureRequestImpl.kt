/*
 * Sends a treasure praise or collect request through the Kotlin API connection and passes its
 * outcome to an optional callback. Callers assign praiseOrCollectCallback before calling
 * onPraseOrCollect, and the subscriber forwards each value, error and completion to it.
 */
package com.dravovio.shougong.impl.kotlin

import android.content.Context

import com.dravovio.shougong.interf.InterfaceCallback
import com.dravovio.shougong.interf.kotlin.TreasureRequestInterface
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber

import rx.Observable

/**
 * 宝物请求实现类
 */
class TreasureRequestImpl : TreasureRequestInterface {

    /**
     * Stays null until a caller assigns it, and while it is null every result of the request is
     * dropped.
     */
    var praiseOrCollectCallback: InterfaceCallback<String>? = null

    override fun onPraseOrCollect(context: Context, userId: String,id: String, cancel: String, type: String) {
        val conn = Api.connOnKotlin().treasurePraise(userId,id,cancel,type)
        conn.compose<String>(RxHelper.handleResult<String>())
                .subscribe(object : RxSubscriber<String>(context) {
                    override fun onCompleted() {
                        // Runs the base completion handling before the callback is told.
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

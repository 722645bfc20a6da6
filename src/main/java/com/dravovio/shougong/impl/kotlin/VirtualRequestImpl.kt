/*
 * Sends a virtual appreciation praise or collect request through the Kotlin API connection and
 * hands its outcome to an optional callback. Assign praiseOrCollectCallback before
 * onPraseOrCollect, since the subscriber forwards each value, error and completion only to it.
 */
package com.dravovio.shougong.impl.kotlin

import android.content.Context

import com.dravovio.shougong.interf.InterfaceCallback
import com.dravovio.shougong.interf.kotlin.VirtualRequestInterface
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber

import rx.Observable

/**
 * 虚拟欣赏请求实现类
 */
class VirtualRequestImpl : VirtualRequestInterface {

    /**
     * While this is null, results are silently skipped.
     */
    var praiseOrCollectCallback: InterfaceCallback<String>? = null

    /**
     * The second argument, named token here, goes to virtualPraiseOrCollect unchanged.
     */
    override fun onPraseOrCollect(context: Context, token: String, id: String, cancel: String, type: String) {
        val conn = Api.connOnKotlin().virtualPraiseOrCollect(token, id, cancel, type)
        conn.compose<String>(RxHelper.handleResult<String>())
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
}

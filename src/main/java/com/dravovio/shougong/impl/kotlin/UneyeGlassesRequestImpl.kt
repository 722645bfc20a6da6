/*
 * Sends a visual praise or collect request through the Kotlin API connection and passes its
 * outcome to an optional callback. A caller sets praiseOrCollectCallback first, and then each
 * value, error and completion from the subscriber reaches it.
 */
package com.dravovio.shougong.impl.kotlin

import android.content.Context

import com.dravovio.shougong.interf.InterfaceCallback
import com.dravovio.shougong.interf.kotlin.UneyeGlassesRequestInterface
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber

import rx.Observable

class UneyeGlassesRequestImpl : UneyeGlassesRequestInterface {

    /**
     * If this is never assigned, the request still runs but its results go nowhere.
     */
    var praiseOrCollectCallback: InterfaceCallback<String>? = null

    override fun onPraseOrCollect(context: Context, userId: String, id: String, cancel: String, type: String) {
        val conn = Api.connOnKotlin().uneyeGlassesPraise(userId, id, cancel, type)
        conn.compose<String>(RxHelper.handleResult<String>())
                .subscribe(object : RxSubscriber<String>(context) {
                    override fun onCompleted() {
                        // The base completion runs first, then the callback hears of it.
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

/*
 * Sends a praise or collect request for an item, with a cancel flag and a type, and relays the Rx
 * events to praiseOrCollectCallback. showDialog is not overridden, so the base subscriber's
 * default dialog behaviour applies.
 */
package com.dravovio.shougong.impl.kotlin

import android.content.Context
import com.dravovio.shougong.interf.InterfaceCallback
import com.dravovio.shougong.interf.kotlin.TakePicturesRequestInterface
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber

class TakePicturesRequestImpl : TakePicturesRequestInterface {

    /**
     * Results are dropped while this is null; a later assignment replaces the earlier receiver.
     */
    var praiseOrCollectCallback : InterfaceCallback<String>? = null
    override fun onPraseOrCollect(context: Context, userId: String, id: String, cancel: String, type: String) {
        Api.connOnKotlin().takePicturePraise(userId,id,cancel,type)
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<String>(context) {


                        override fun _onNext(t: String?) {
                            praiseOrCollectCallback?._onNext(t)
                        }

                        override fun _onError(message: String?) {
                            praiseOrCollectCallback?._onError(message)
                        }

                        // Calls super first, then reports completion. On error only _onError is
                        // called.
                        override fun onCompleted() {
                            super.onCompleted()
                            praiseOrCollectCallback?._onComplete()
                        }

            })
    }
}

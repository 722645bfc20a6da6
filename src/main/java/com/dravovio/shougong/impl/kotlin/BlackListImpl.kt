/*
 * Sends a blacklist check for a user ID through the Kotlin API connection and relays the next,
 * error and completion events to one optional InterfaceCallback<String>. The callback is stored by
 * setCheckBlaskList and read only when each event arrives, so it must be in place before the
 * response returns; with none set, events are dropped. The two-argument overload passes false as
 * the loading flag.
 */
package com.dravovio.shougong.impl.kotlin

import android.content.Context

import com.dravovio.shougong.interf.InterfaceCallback
import com.dravovio.shougong.interf.kotlin.BlacklistInterface
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber

/**
 * 黑名单检查实现类
 */
class BlackListImpl : BlacklistInterface {

    /**
     * Null until set, and each safe call below then does nothing.
     */
    private var checkBlacklistCallback: InterfaceCallback<String>? = null

    /**
     * 初始化回传接口
     */
    fun setCheckBlaskList(checkBlacklistCallback: InterfaceCallback<String>?) {
        this.checkBlacklistCallback = checkBlacklistCallback
    }

    /**
     * 调用黑名单检查 默认不显示菊花
     */
    fun onCheckBlackList(context: Context, userId: String?) {
        onCheckBlackList(context, userId, false)
    }

    /**
     * 调用黑名单检查
     */
    override fun onCheckBlackList(context: Context, userId: String?, isShowLoading: Boolean) {
        Api.connOnKotlin()
                .checkBlacklist(userId)
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<String>(context) {
                    override fun onCompleted() {
                        // The base onCompleted runs before the callback is told the request
                        // finished.
                        super.onCompleted()
                        checkBlacklistCallback?._onComplete()
                    }

                    // Hands the caller's loading flag to the subscriber; the two-argument overload
                    // always passes false here.
                    override fun showDialog(): Boolean {
                        return isShowLoading
                    }

                    override fun _onNext(t: String?) {
                        checkBlacklistCallback?._onNext(t)
                    }

                    override fun _onError(message: String?) {
                        checkBlacklistCallback?._onError(message)
                    }

                })
    }
}

/*
 * Defines the completion, data and error callbacks through which a blacklist check reports.
 */
package com.dravovio.shougong.interf.kotlin

interface BlacklistCallbackInterface {

    /**
     * 完成
     */
    fun _onComplete()

    /**
     * 数据
     */
    fun _onNext(data: String?)

    /**
     * 错误
     */
    fun _onError(message: String?)
}

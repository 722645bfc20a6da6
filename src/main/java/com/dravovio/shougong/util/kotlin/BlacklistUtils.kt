/*
 * Runs a blacklist check for a user id through BlackListImpl and passes the outcome to one
 * registered BlacklistCallbackInterface. On success, the returned string is saved with SPUtils
 * before the callback receives it. On error, the saved status is cleared, a toast is shown and the
 * callback gets the message. A companion field holds one shared instance.
 */
package com.dravovio.shougong.util.kotlin

import android.content.Context
import android.text.TextUtils
import com.dravovio.shougong.impl.kotlin.BlackListImpl
import com.dravovio.shougong.interf.InterfaceCallback
import com.dravovio.shougong.interf.kotlin.BlacklistCallbackInterface
import com.dravovio.shougong.sharedPerference.SPUtils
import com.dravovio.shougong.util.Toasts

class BlacklistUtils(context: Context) {
    private var blacklistImpl: BlackListImpl = BlackListImpl()
    private var context: Context? = context
    private var blacklistCallback: BlacklistCallbackInterface? = null

    companion object {
        private var  blacklistUtils: BlacklistUtils? = null
        /**
         * An instance is created only when none is stored, so the first caller's context is kept
         * and later contexts are ignored until setBlacklistUtils(null) clears it.
         */
        fun init(context: Context): BlacklistUtils? {
            if (getBlacklistUtils() == null) {
                setBlacklistUtils(BlacklistUtils(context))
            }
            return getBlacklistUtils()
        }
        fun getBlacklistUtils() : BlacklistUtils? {
            return blacklistUtils
        }
        fun setBlacklistUtils(utils: BlacklistUtils?) {
            blacklistUtils = utils
        }
    }

    fun setBlacklistCallback(blacklistCallback: BlacklistCallbackInterface?){
        this.blacklistCallback = blacklistCallback
    }

    fun checkAvailable(userId: String?) {
        checkAvailable(userId,false)
    }

    fun checkAvailable(userId: String?, isShowLoading: Boolean) {
        // A null or empty id returns at once, so no callback method fires for it.
        if (userId == null || TextUtils.isEmpty(userId)) {
            return
        }

        blacklistImpl.onCheckBlackList(context!!,userId, isShowLoading)
        // The blacklistCallback field is read when each event arrives, so a callback set after
        // checkAvailable still receives the result.
        blacklistImpl.setCheckBlaskList(object : InterfaceCallback<String> {

            override fun _onComplete() {
                blacklistCallback?._onComplete()
            }

            override fun _onNext(data: String?) {
                SPUtils.setBlacklistCheckStatus(context, data)
                blacklistCallback?._onNext(data)
            }

            override fun _onError(message: String?) {
                // 清除检查状态
                SPUtils.clearBlacklistCheckStatus(context)
                Toasts.show("初始化失败")
                blacklistCallback?._onError(message)
            }
        })
    }
}

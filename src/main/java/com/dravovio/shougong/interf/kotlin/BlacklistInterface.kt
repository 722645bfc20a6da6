/*
 * Declares a blacklist check for a possibly null user id, with optional loading.
 */
package com.dravovio.shougong.interf.kotlin

import android.content.Context

interface BlacklistInterface {

    /**
     * 黑名单
     */
    fun onCheckBlackList(context: Context, userId: String?, isShowLoading: Boolean)
}

/*
 * Declares the praise and collect request for design solicitations, taking a token instead.
 */
package com.dravovio.shougong.interf.kotlin

import android.content.Context

interface DesignSolicitationRequestInterface {

    /**
     * 点赞、取消点赞、收藏、取消收藏
     */
    fun onPraseOrCollect(context: Context, token: String, id: String, cancel: String, type: String)
}

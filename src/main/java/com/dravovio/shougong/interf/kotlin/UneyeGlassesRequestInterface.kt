/*
 * Declares the praise, unpraise, collect and uncollect request for visual items, keyed by user id.
 */
package com.dravovio.shougong.interf.kotlin

import android.content.Context

interface UneyeGlassesRequestInterface {

    /**
     * 视觉点赞、取消点赞、收藏、取消收藏
     */
    fun onPraseOrCollect(context: Context, userId: String, id: String, cancel: String, type: String)
}

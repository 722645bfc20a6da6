/*
 * Pairs a top-level comment with a paged list of its replies, mapping the JSON keys onto two
 * nullable fields.
 */
package com.dravovio.shougong.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DiscussParentEntity : Serializable {
    @SerializedName(value = "tAllCommentsUserInfoVO")
    var discussEntity: DiscussEntity? = null

    @SerializedName(value = "dataGridResult")
    var replyContainer: MeasureListContainer<DiscussEntity>? = null
}

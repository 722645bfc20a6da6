/*
 * Wraps one page of rows with total counts, keeping the counts as strings that default to "0".
 */
package com.dravovio.shougong.model.kotlin

import java.io.Serializable
import java.util.ArrayList

class MeasureListContainer<T> : Serializable {
    var rows: ArrayList<T>? = null
    var total: String = "0"
    var totalLoadRows: ArrayList<T>? = ArrayList()
    var totalComment: String = "0"

}

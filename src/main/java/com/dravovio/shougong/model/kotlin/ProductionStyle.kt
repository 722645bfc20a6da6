/*
 * Describes a named style with an optional list of child entries, each one an id and name pair.
 */
package com.dravovio.shougong.model.kotlin

import java.io.Serializable
import java.util.ArrayList

class ProductionStyle : Serializable {
    var name: String? = null
    var childStyle: ArrayList<ProductionStyleChild>? = null


    open class ProductionStyleChild : Serializable {
        var childId: String = ""
        var childName: String = ""
    }
}

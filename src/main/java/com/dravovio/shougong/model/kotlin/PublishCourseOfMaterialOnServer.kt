/*
 * Holds one course ingredient entry, a name and a number, both starting as empty text.
 */
package com.dravovio.shougong.model.kotlin

import java.io.Serializable

class PublishCourseOfMaterialOnServer : Serializable{
    var name: String = ""
        get() {   return field.toString()  }

    var number: String=""
}

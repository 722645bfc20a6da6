/*
 * Holds one picture and its accompanying text for a detail section.
 */
package com.dravovio.shougong.model.kotlin

import java.io.Serializable

class PublishGraphicsOnServer: Serializable{
    var picture: String = ""
        get() {   return field.toString()  }

    // 序列化字段名为 contents
    private var contents: String = ""
    /**
     * content has no backing field; it reads and writes the private contents field.
     */
    var content: String
        get() {   return contents.toString()  }
        set(value) {   contents = value  }
}

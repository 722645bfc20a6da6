/*
 * Holds one course tool entry, a tool name and tool number, both starting empty.
 */
package com.dravovio.shougong.model.kotlin

import java.io.Serializable

class PublishCourseOfToolsOnServer : Serializable {
    var toolName: String = ""
    var toolNumber: String = ""
}

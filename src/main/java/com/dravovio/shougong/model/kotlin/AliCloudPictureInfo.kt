/*
 * Holds picture metadata whose size, format and dimension fields each wrap their text in a nested
 * PictureValue.
 */
package com.dravovio.shougong.model.kotlin

class AliCloudPictureInfo {
    var ImageUrl: String? = null
    var FileSize: PictureValue? = null
    var Format: PictureValue? = null
    var ImageHeight: PictureValue? = null
    var ImageWidth: PictureValue? = null

    class PictureValue {
        var value: String = ""
    }
}

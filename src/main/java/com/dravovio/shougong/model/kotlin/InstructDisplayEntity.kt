/*
 * Holds an id plus a logo and content pair for a main slot and a minor slot, all as nullable
 * strings.
 */
package com.dravovio.shougong.model.kotlin

import java.io.Serializable

class InstructDisplayEntity : Serializable {

    var instructId: String? = null
    var instructLogoOnMain: String? = null
    var instructContentOnMain: String? = null

    var instructLogoOnMinor: String? = null
    var instructContentOnMinor: String? = null
}

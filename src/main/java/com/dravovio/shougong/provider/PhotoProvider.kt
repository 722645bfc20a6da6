/*
 * Subclasses the support library FileProvider without adding or overriding anything.
 */
package com.dravovio.shougong.provider

import android.support.v4.content.FileProvider

class PhotoProvider : FileProvider()

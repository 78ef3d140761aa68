/*
 * Immutable name and URL pair with value-based equality from the data class.
 */
package com.draletec.school.bean

data class DownloadInfo(val name:String, val url:String)

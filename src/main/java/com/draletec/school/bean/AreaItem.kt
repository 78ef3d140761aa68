/*
 * Immutable record for one area: its name plus id, pid and sort integers.
 */
package com.draletec.school.bean

data class AreaItem(
        val area_name:String,
        val id:Int,
        val pid:Int,
        val sort:Int,
)

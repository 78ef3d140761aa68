/*
 * Immutable record for one banner: title, image and src strings plus integer fields like sort,
 * is_show and is_del.
 */
package com.draletec.school.bean

data class BannerItem(
        val id:Int,
        val title:String,
        val image:String,
        val src:String,
        val sort:Int,
        val add_time:Int,
        val is_show:Int,
        val type:Int,
        val platform:Int,
        val is_del:Int,
)

/*
 * Immutable record of one news item, holding its title, content, author and timing properties, all
 * non-null.
 */
package com.draletec.school.bean

/**
 * Equality, hashCode and copy use every property; add_time is Long while update_time is Int.
 */
data class CollectNews(
    val add_time: Long,
    val banner: String,
    val category_id: Int,
    val collect: Int,
    val content: String,
    val create_avatar: String,
    val create_name: String,
    val create_uid: Int,
    val dianzan: Int,
    val image: String,
    val image_type: Int,
    val introduce_id: Int,
    val is_del: Int,
    val is_show: Int,
    val link: String,
    val liulan_count: Int,
    val platform_type: Int,
    val sort: Int,
    val source_id: Int,
    val title: String,
    val type: Int,
    val update_time: Int
)

/*
 * Immutable record of one subject's ids, counts, text and flags, with equals, hashCode, copy and
 * toString generated from every constructor property.
 */
package com.draletec.school.bean

/**
 * Only area_name, class_name, type_name and update_time accept null; upUserData elements are
 * untyped.
 */
data class SubjectItem(
    val add_time: Int,
    val area_id: Int,
    val area_name: String?,
    val class_id: Int,
    val class_name: String?,
    val comment_count: Int,
    val content: String,
    val create_uid: Int,
    val dingyue_count: Int,
    val download_count: Int,
    val id: Int,
    val is_del: Int,
    val is_subscribe: Boolean,
    val label_id: Int,
    val liulan_count: Int,
    val status: Int,
    val title: String,
    val type_id: Int,
    val type_name: String?,
    val upUserData: List<Any>,
    val update_time: String?,
    val img: String,
    val is_fee: Int
)

/*
 * This is an immutable, flat record used as the element type of TopicDetail.zhidingList, and every
 * field is a val.
 */
package com.draletec.school.bean

/**
 * lat and lng are stored as strings, so they must be parsed before numeric use. add_time is an Int
 * here, while it is a Long in TopicDetail.
 */
data class TopicTop(
    val add_time: Int,
    val avatar: String,
    val city: String,
    val collect: Int,
    val content: String,
    val create_uid: Int,
    val dianzan: Int,
    val file: String,
    val image: String,
    val is_check: Int,
    val is_del: Int,
    val is_index: Int,
    val is_virtual: Int,
    val label: String,
    val label_id: Int,
    val lat: String,
    val level: Int,
    val link: String,
    val lng: String,
    val nickname: String,
    val seeding_id: Int,
    val sort: Int,
    val source_id: Int,
    val status: Int,
    val title: String,
    val type: Int,
    val uid: Int,
    val view_count: Int,
    val weight: Int,
    val zhuanfa: Int
)

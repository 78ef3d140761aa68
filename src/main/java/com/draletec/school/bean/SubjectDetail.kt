/*
 * Carries one detail record as a data class whose equals, hashCode, copy and toString are built
 * from every constructor field.
 */
package com.draletec.school.bean

/**
 * Only dianzan, is_attention, is_like and is_collect are var and can change on an existing
 * instance; only source_type and zhuanfa_content accept null.
 */
data class SubjectDetail(
    val add_time :Long,
    val avatar: String,
    val city: String,
    val collect: Int,
    val content: String,
    val create_uid: Int,
    var dianzan: Int,
    val file: String,
    val image: String,
    var is_attention: Boolean,
    var is_like: Boolean,
    var is_collect: Boolean,//是否收藏了
    val is_check: Int,
    val is_del: Int,
    val is_index: Int,
    val is_virtual: Int,
    val label: String,
    val label_id: Int,
    val label_name: String,
    val lat: String,
    val level: Int,
    val link: String,
    val lng: String,
    val nickname: String,
    val seeding_id: Int,
    val source_type: String?,//来源类型
    val zhuanfa_content: String?,//转发内容
    val sort: Int,
    val source_id: Int,//来源id
    val status: Int,
    val title: String,
    val type: Int,
    val uid: Int,
    val view_count: Int,
    val weight: Int

)

/*
 * Holds one record's fields as a data class; only dianzan, is_like, is_attention and is_vip are
 * var, so just those can change after construction.
 */
package com.draletec.school.bean

/**
 * equals, hashCode and copy cover every constructor field, so changing a var field changes
 * equality; is_vip alone may be omitted, defaulting to false, and may also be null.
 */
data class SquareBean(
        val add_time: Long,
        val avatar: String,
        val city: String,
        val collect: Int,
        val comment_count: Int,
        val content: String,
        val create_uid: Int,
        var dianzan: Int,
        val file: String,
        val image: String,
        val is_check: Int,
        val is_del: Int,
        val is_index: Int,
        var is_like: Boolean,
        val is_virtual: Int,
        val label: String,
        val source_type: String?,
        val zhuanfa_content: String?,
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
        val is_collect: Boolean,
        var is_attention: Boolean,
        var is_vip: Boolean? = false,
        val weight: Int
)

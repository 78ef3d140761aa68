/*
 * Data record for one entry; islink and is_vip are mutable vars defaulting to true and false, and
 * the other fields are fixed.
 */
package com.draletec.school.bean

data class ConcernedItem(
        val id: Int,
        val user_id: Int,
        val attention_id: Int,
        val add_time: Long,
        val uid: Int,
        val nickname: String,
        val avatar: String,
        var islink: Boolean = true,
        var is_vip: Boolean? = false,
        val level: Int
)

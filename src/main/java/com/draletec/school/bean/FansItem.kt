/*
 * Immutable data record for one fan entry, where is_vip may be null and defaults to false.
 */
package com.draletec.school.bean

data class FansItem(
    val id: Int,
    val nickname: String,
    val avatar: String,
    val uid: Int,
    val user_id: Int,
    val attention_id: Int,
    val is_vip: Boolean? = false,
    val level: Int
)

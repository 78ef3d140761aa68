/*
 * Holds one real-name application record as a data class; only reason is nullable, so every other
 * field must be supplied when an instance is built.
 */
package com.draletec.school.bean

data class RealNameApplyItem(
    val id: Int,
    val user_id: Int,
    val status: Int,
    val realname: String,
    val idcard: String,
    val subject_id: String,
    val image1: String,
    val image2: String,
    val reason: String?,
    val add_time: Long,
    val update_time: String,
    val phone: String
)

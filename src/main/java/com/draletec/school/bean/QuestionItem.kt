/*
 * Holds one question record as an immutable data class whose generated equals, hashCode, copy and
 * toString cover every constructor field.
 */
package com.draletec.school.bean

/**
 * Only is_vip has a default and accepts null; every other field must be given when constructing an
 * instance.
 */
data class QuestionItem(
    val add_time: Long,
    val answer: String,
    val avatar: String,
    val class_id: Int,
    val create_uid: Int,
    val id: Int,
    val is_del: Int,
    val is_jiaji: Int,
    val jiaji_price: String,
    val jiangli: String,
    val jiangli_jiaji: String,
    val mask: String,
    val nickname: String,
    val past_time: Long,
    val price: String,
    val question: String,
    val question_number: String,
    val class_name: String,
    val subject_name: String,
    val receive_time: Long,
    val answer_time: Long,
    val receive_uid: Int,
    val status: Int,
    val subject_id: Int,
    val task_time: Long,
    val is_vip: Boolean? = false,
    val uid: Int
)

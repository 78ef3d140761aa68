/*
 * Record whose fields are all nullable except add_time, a non-null Long, while update_time is held
 * as a nullable String.
 */
package com.draletec.school.bean

data class PascalUserCheck(
    val id: Int?,
    val type: Int?,
    val pascal_id: Int?,
    val attr_id: Int?,
    val uid: Int?,
    val status: Int?,
    val content_type: Int?,
    val level: Int?,
    val add_time: Long,
    val content: String?,
    val update_time: String?,
    val nickname: String?,
    val avatar: String?,
    val attrname: String?,
    val title: String?
)

/*
 * Immutable data record for one comment entry; equals, hashCode, copy and componentN come from all
 * its constructor fields.
 */
package com.draletec.school.bean

/**
 * Only is_vip has a default, and only avatar and is_vip accept null; level and son are loosely
 * typed as Any.
 */
data class CommentItem(
        val add_time: Long,
        val address: String,
        val avatar: String?,
        val comment: String,
        val comment_id: Int,
        val comment_uid: Int,
        val father_id: Int,
        val has_son: Boolean,
        val is_vip: Boolean? = false,
        val is_check: Int,
        val is_del: Int,
        val level: Any,
        val nickname: String,
        val son: List<Any>,
        val son_count: Int,
        val source_id: Int,
        val uid: Int,
        val image: String,
        val img: String,
        val is_fee:Int,
        val fee_price:String

)

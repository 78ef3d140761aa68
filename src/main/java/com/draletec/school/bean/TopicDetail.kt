/*
 * Holds one topic's fields along with a nested list of TopicTop records.
 */
package com.draletec.school.bean

/**
 * Every field except is_guanzhu is a val, so is_guanzhu is the only one that can be reassigned
 * after construction.
 */
data class TopicDetail(
    val id: Int,
    val label: String,
    val comment: String,
    val add_time: Long,
    val icon: String,
    val is_show: Int,
    val weight: Int,
    val is_del: Int,
    val guanzhu: String,
    val tiezi_count: String,
    var is_guanzhu: Boolean,
    val zhidingList: List<TopicTop>
)

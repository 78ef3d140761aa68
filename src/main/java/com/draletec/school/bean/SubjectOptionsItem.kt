/*
 * Immutable option record; pid and sort sit beside id, and no field accepts null.
 */
package com.draletec.school.bean

data class SubjectOptionsItem(
    val add_time: Int,
    val icon: String,
    val id: Int,
    val sort: Int,
    val pid: Int,
    val is_del: Int,
    val title: String,
    val area_name: String
)

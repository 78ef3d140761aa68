/*
 * Immutable data record holding an id, a title, an icon, a sort value and an add time.
 */
package com.draletec.school.bean

data class GradeItem(
    val add_time: Int,
    val icon: String,
    val id: Int,
    val sort: Int,
    val title: String
)

/*
 * Immutable category record; data-class equality and copy cover all six properties.
 */
package com.draletec.school.bean

data class CategoryItem(
    val add_time: Int,
    val category_name: String,
    val id: Int,
    val is_del: Int,
    val pid: Int,
    val sort: Int
)

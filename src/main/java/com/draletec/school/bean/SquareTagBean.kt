/*
 * Holds one tag record's fields, all read-only and non-nullable.
 */
package com.draletec.school.bean

/**
 * Not a data class, so equals compares references.
 */
class SquareTagBean(
        val add_time: String,
        val comment: String,
        val icon: String,
        val id: Int,
        val is_del: Int,
        val is_show: Int,
        val label: String,
        val weight: Int,
)

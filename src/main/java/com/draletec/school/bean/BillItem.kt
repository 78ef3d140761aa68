/*
 * Immutable record for one bill entry; number and balance are kept as strings, add_time as a Long.
 */
package com.draletec.school.bean

data class BillItem(
        val id: Int,
        val uid: Int,
        val link_id: String,
        val pm: Int,
        val title: String,
        val category: String,
        val type: String,
        val number: String,
        val balance: String,
        val mark: String,
        val add_time: Long,
        val status: Int,
)

/*
 * Immutable record for one purchase, holding order_no, price and pay_price as strings and add_time
 * and pay_time as Longs.
 */
package com.draletec.school.bean

data class BuyItem(
        val id: Int,
        val order_no: String,
        val uid: Int,
        val pascal_id: Int,
        val pascal_attr_id: Int,
        val add_time: Long,
        val price: String,
        val pay_price: String,
        val pay_status: Int,
        val pay_time: Long,
        val type: Int,
        val title: String,
        val subject_name: String,
)

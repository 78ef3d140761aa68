/*
 * Holds one recharge price record as an immutable data class, with times and amounts kept as
 * strings.
 */
package com.draletec.school.bean

data class PriceItem(
    val addtime: String,
    val exchange: String,
    val is_del: Int,
    val is_show: Int,
    val money: String,
    val recharge_id: Int,
    val sort: Int,
    val type: Int,
    val updtime: String
)

/*
 * Immutable user level record; no field accepts null, and money and discount are held as strings,
 * not numbers.
 */
package com.draletec.school.bean

data class SystemUserLevelBean(
    val id: Int,
    val name: String,
    val money: String,
    val valid_date: Int,
    val is_forever: Int,
    val is_pay: Int,
    val is_show: Int,
    val grade: Int,
    val add_time: Int,
    val is_del: Int,
    val exp_num: Int,
    val discount: String,
    val image: String,
    val icon: String,
    val explain: String
)

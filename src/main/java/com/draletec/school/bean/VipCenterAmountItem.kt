/*
 * Pairs a title with an amount kept as text rather than a number.
 */
package com.draletec.school.bean

data class VipCenterAmountItem(
    val title: String,
    val amount: String
)

/*
 * Immutable data holder for a wallet detail: a user id plus two amounts kept as strings.
 */
package com.draletec.school.bean

data class WalletDetailBean(
    val uid: Int,
    val now_money: String,
    val xuebi: String
)

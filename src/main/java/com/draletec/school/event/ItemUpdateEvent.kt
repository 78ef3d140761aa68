package com.draletec.school.event

/**
 * Item更新事件
 *
 * @property position Int 位置
 * @property selected Boolean 是否选中
 */
data class ItemUpdateEvent(val position: Int, val selected: Boolean)

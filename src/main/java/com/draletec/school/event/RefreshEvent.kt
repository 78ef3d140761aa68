package com.draletec.school.event

/**
 * 刷新事件
 *
 * @property isRefresh Boolean 是否刷新
 */
data class RefreshEvent(val isRefresh: Boolean)

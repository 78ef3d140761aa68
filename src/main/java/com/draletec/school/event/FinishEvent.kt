package com.draletec.school.event

/**
 * 是否结束事件
 *
 * @property isFinish Boolean 是否结束
 */
data class FinishEvent(val isFinish: Boolean)

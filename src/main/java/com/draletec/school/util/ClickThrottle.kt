/*
 * Reports whether a call comes within 2000 ms of the last accepted call, using one shared
 * timestamp that only accepted calls update.
 */
package com.draletec.school.util

/**
 * 防抖动工具类
 * 用于控制方法调用频率，防止短时间内多次执行
 */
object ClickThrottle {
    val instance get() = this
    private var lastClickTime = 0L

    /**
     * 判断是否快速点击
     * @return true: 是快速点击，false: 不是快速点击
     * @desc
     * 1. 该函数通过比较当前时间与上一次点击时间来判断是否为重复点击。
     * 2. 如果当前时间与上一次点击时间的差值在1到2000毫秒之间，则认为是重复点击，返回true。
     * 3. 否则更新上一次点击时间为当前时间，并返回false，表示点击事件有效。
     */
    fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - lastClickTime
        // Suppose a call is accepted at t=1000. A call at t=2500 gives a difference of 1500 and is
        // rejected without resetting the timestamp; a call at t=3001 gives 2001 and is accepted.
        return if (timeDiff in 1..2000) {
            true
        } else {
            lastClickTime = currentTime
            false
        }
    }
}

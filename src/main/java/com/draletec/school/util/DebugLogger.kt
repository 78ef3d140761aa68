package com.draletec.school.util

import android.text.TextUtils

/**
 * 调试日志工具类
 */
object DebugLogger {

    // 调试开关
    private var enabled: Boolean = false

    /**
     * 日志入口：开关关闭或消息为空时直接返回
     * @param tag 日志标签
     * @param msg 日志消息
     */
    private fun printLog(tag: String, msg: String) {
        // When the switch is off, messages are dropped before the empty check.
        if (!enabled) {
            return
        }
        if (TextUtils.isEmpty(msg)) {
            return
        }
    }

    /**
     * 记录测试日志
     * @param msg 测试消息
     */
    fun logTestMessage(msg: String) {
        // Every message goes under the fixed tag "test_log".
        printLog("test_log", msg)
    }
}

package com.draletec.school.util

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 日期格式化工具类
 */
object DateFormatter {
    val instance get() = this

    /**
     * 功能：将时间戳格式化为标准日期格式 [yyyy-MM-dd HH:mm:ss]
     * @param time 时间戳
     * @return 格式化后的日期字符串
     */
    fun formatTimestamp(time: Long): String {
        // This uses the default time zone and locale.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return formatter.format(time)
    }

    /**
     * 功能：将时间戳格式化为自定义格式
     * @param time 时间戳
     * @param pattern 格式模式，如"yyyy-MM-dd HH:mm"
     * @return 格式化后的日期字符串
     */
    fun formatTimestampWithPattern(time: Long, pattern: String): String {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        val formatter = SimpleDateFormat(pattern)
        return formatter.format(time)
    }

    /**
     * 功能：将int类型时间按自定义格式化
     * @param time 整型时间戳
     * @param pattern 格式模式，如"yyyy-MM-dd"
     * @return 格式化后的日期字符串
     */
    fun formatIntWithPattern(time: Int, pattern: String): String {
        val formatter = SimpleDateFormat(pattern)
        // The Int holds seconds since the epoch and is converted to milliseconds.
        return formatter.format(time * 1000L)
    }

    /**
     * 功能：仅将日期字符串格式化为 [yyyy-MM-dd] 格式
     * @param dateText 日期字符串，格式为[yyyy-MM-dd hh:mm:ss]，解析失败时使用当前时间
     * @return 格式化后的日期部分字符串
     */
    fun formatDateOnly(dateText: String?): String {
        val originalFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
        var date: Date?
        try {
            // Null or unparsable text throws and falls back to the current date, so this method
            // never fails on bad input. Any text after a parsed prefix is ignored.
            date = originalFormat.parse(dateText)
        } catch (e: Exception) {
            date = Date()
        }

        val targetFormat = SimpleDateFormat("yyyy-MM-dd")
        return targetFormat.format(date)
    }
}

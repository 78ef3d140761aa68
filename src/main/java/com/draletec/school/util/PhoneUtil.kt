/*
 * Stateless string helpers: comma joining and a regex check for 11-digit mainland mobile numbers;
 * instance returns the object itself.
 */
package com.draletec.school.util

/**
 * 字符串/手机号工具
 */
object PhoneUtil {
    val instance get() = this

    /**
     * 功能：把上传后的地址用英文逗号拼接成一个字符串，如 ["a","b"] -> "a,b"
     */
    fun joinWithCommas(values: Array<out String>): String = values.joinToString(",")

    /**
     * 功能：是否为中国大陆11位手机号（1开头，第二位3-9）
     */
    fun isPhoneNumber(phone: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(phone)
}

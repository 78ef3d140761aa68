package com.dravevel.mvvm.b

/**
 * 请求失败: 错误码 code() 和提示 msg()
 */
class ResponseThrowable(private val code: Int, private val msg: String?) : Exception(msg) {

    fun code(): Int = code

    fun msg(): String? = msg
}

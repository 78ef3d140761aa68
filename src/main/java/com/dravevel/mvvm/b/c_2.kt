package com.dravevel.mvvm.b

/**
 * 请求失败: 错误码 a() 和提示 b()
 */
class c_2(private val code: Int, private val msg: String?) : Exception(msg) {

    fun a(): Int = code

    fun b(): String? = msg
}

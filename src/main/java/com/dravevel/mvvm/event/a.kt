package com.dravevel.mvvm.event

/**
 * defUI.b() 发出的消息
 */
class a @JvmOverloads constructor(
    var code: Int = 0,
    var msg: String = "",
    var obj: Any? = null
)

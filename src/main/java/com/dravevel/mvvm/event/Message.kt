package com.dravevel.mvvm.event

/**
 * defUI.msgEvent 发出的消息
 */
class Message @JvmOverloads constructor(
    var code: Int = 0,
    var msg: String = "",
    var obj: Any? = null
)

/*
 * Generic response wrapper that hands its message, code and payload of type T to BaseResponse
 * callers.
 */
package com.draletec.school.bean

import com.dravevel.mvvm.base.BaseResponse

/**
 * Only data is a var, so the payload can be swapped after construction.
 */
data class BaseResult<T>(
    val message: String,
    val code: Int,
    var data: T
):BaseResponse<T>{

    override fun code(): Int {
        return code
    }

    override fun data(): T {
        return data
    }

    override fun isSuccess(): Boolean {
        // Any code other than 200 counts as failure.
        return code==200
    }

    override fun msg(): String {
        return message
    }
}

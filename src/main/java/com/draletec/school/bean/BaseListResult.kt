/*
 * Wraps a response whose payload is a Data<T> and exposes its message, code and data through the
 * BaseResponse methods.
 */
package com.draletec.school.bean

import com.dravevel.mvvm.base.BaseResponse

class BaseListResult<T>(

        val message: String,
        val code: Int,
        val data: Data<T>,
): BaseResponse<Data<T>> {
    override fun code(): Int {
        return code
    }

    override fun data(): Data<T> {
        return data
    }

    override fun isSuccess(): Boolean {
        // Success means exactly code 200, so 0 or 500 both report failure.
        return code==200
    }

    override fun msg(): String {
        return message
    }

}

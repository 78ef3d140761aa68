package com.draletec.school.bean

import com.dravevel.mvvm.base.b_2

class BaseListResult<T>(

        val message: String,
        val code: Int,
        val data: Data<T>,
): b_2<Data<T>> {
    override fun code(): Int {
        return code
    }

    override fun data(): Data<T> {
        return data
    }

    /**
     * Only code 200 counts as success; any other code, even another 2xx, fails.
     */
    override fun isSuccess(): Boolean {
        return code==200
    }

    override fun msg(): String {
        return message
    }

}

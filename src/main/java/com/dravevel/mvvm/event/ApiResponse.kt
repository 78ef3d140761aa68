/*
 * Holds a response's code, message, paging index and size, and data payload, all private with
 * defaults so callers may omit any of them.
 */
package com.dravevel.mvvm.event

class ApiResponse @JvmOverloads constructor(
    private var code: Int = 0,
    private var msg: String = "",
    private var pageIndex: Int = 0,
    private var pageSize: Int = 0,
    private var data: Any? = null
    ) {

}

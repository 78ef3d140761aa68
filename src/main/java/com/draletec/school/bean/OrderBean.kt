/*
 * Immutable pair of an order number string and its integer order id.
 */
package com.draletec.school.bean

data class OrderBean(
    val ordernum: String,
    val order_id: Int
)

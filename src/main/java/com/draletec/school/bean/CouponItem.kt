/*
 * Immutable coupon record: times and status flags are Int values, while prices stay strings and
 * need parsing before any arithmetic.
 */
package com.draletec.school.bean

data class CouponItem(val id:Int, val cid:Int, val uid:Int, val coupon_title:String, val coupon_price:String,
                      val use_min_price:String, val add_time:Int, val start_time:Int, val end_time:Int,
                      val use_time:Int, val type:String, val status:Int, val is_fail:Int)

/*
 * Serves the coupon list through one lazily created instance that passes page and size straight to
 * CouponApi.fetchCoupons and returns its BaseListResult unchanged. getInstance keeps the first
 * CouponApi it receives and ignores any later one.
 */
package com.draletec.school.repository

import com.dravevel.mvvm.base.BaseRepository
import com.draletec.school.api2.CouponApi
import com.draletec.school.bean.BaseListResult
import com.draletec.school.bean.CouponItem

class CouponRepository private constructor(private val service: CouponApi) : BaseRepository() {

    suspend fun fetchCouponList(page: Int, size: Int): BaseListResult<CouponItem> {
        return service.fetchCoupons(page, size)
    }

    companion object {
        @Volatile
        private var instance: CouponRepository? = null
        fun getInstance(netWork: CouponApi) =
            instance ?: synchronized(this) {
                instance ?: CouponRepository(netWork).also { instance = it }
            }
    }
}

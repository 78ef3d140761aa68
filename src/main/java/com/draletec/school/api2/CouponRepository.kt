/*
 * Wraps the paged coupon list request behind a process-wide singleton. The Retrofit service is
 * built on the first request, not when the object is created.
 */
package com.draletec.school.api2

import com.draletec.school.app2.AppConfig
import com.draletec.school.bean.BaseListResult
import com.draletec.school.bean.CouponItem
import com.draletec.school.api.ApiService
import com.draletec.school.network.RetrofitClient

/**
 * 〉优惠券仓库单例。
 */
class CouponApi {
    /**
     * Built from the shared RetrofitClient on first access, so getInstance itself does no network
     * setup.
     */
    private val api: ApiService by lazy {
        RetrofitClient.getInstance().create(ApiService::class.java)
    }


    /**
     * The page size (AppConfig.countDownTime) is added as the last argument.
     */
    suspend fun fetchCoupons(current: Int, size: Int): BaseListResult<CouponItem> =
        api.getCouponList(current, size, AppConfig.countDownTime)

    companion object {
        @Volatile private var INSTANCE: CouponApi? = null
        // Double-checked locking: the unlocked read is the fast path, and the second check inside
        // synchronized stops two racing threads from each creating an instance.
        fun getInstance(): CouponApi =
            INSTANCE ?: synchronized(this) { INSTANCE ?: CouponApi().also { INSTANCE = it } }
    }

}

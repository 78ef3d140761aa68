/*
 * Fetches one page of coupons for the status held in statusData, using a coupon repository created
 * on first use, and publishes that page's items and last page number to LiveData.
 */
package com.draletec.school.viewmodel

import androidx.lifecycle.MutableLiveData
import com.draletec.school.base.BaseBindViewModel
import com.draletec.school.bean.CouponItem
import com.draletec.school.repository.CouponRepository
import com.draletec.school.util.RepositoryProvider

class CouponFragmentViewModel : BaseBindViewModel() {
    var couponData = MutableLiveData<List<CouponItem>>()
    var couponPageData = MutableLiveData(1)
    var statusData = MutableLiveData<Int>()
    private val couponRepository: CouponRepository by lazy {
        RepositoryProvider.instance.getCouponRepository()
    }

    fun getCouponList(page: Int) {
        launchOnlyresultByBind({
            // With no status set yet, the request uses status 0, so set statusData before calling
            // to filter otherwise.
            val status = statusData.value ?: 0
            couponRepository.fetchCouponList(page, status)
        }, {
            couponData.value = it.data.toMutableList()
            couponPageData.value = it.last_page
        })
    }
}

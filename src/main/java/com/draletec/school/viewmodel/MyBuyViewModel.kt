/*
 * Fetches one page of the user's purchases and publishes the items and the last page number as
 * LiveData for observers.
 */
package com.draletec.school.viewmodel

import androidx.lifecycle.MutableLiveData
import com.draletec.school.base.BaseBindViewModel
import com.draletec.school.bean.BuyItem
import com.draletec.school.repository.UserApi
import com.draletec.school.util.RepositoryProvider

class MyBuyViewModel : BaseBindViewModel() {
    var buyData = MutableLiveData<List<BuyItem>>()
    /**
     * Starts at 1 until a response supplies last_page.
     */
    var buyDatPagea = MutableLiveData<Int>(1)

    var typeData = MutableLiveData<Int>()

    private val  userRepository: UserApi by lazy {
        RepositoryProvider.getUserRepository()
    }

    fun getBuyList(page: Int) {
        launchOnlyresultByBind({
            userRepository.getPurchases(page)
        }, {
            // Overwrites the previous value with a new list copied from this page's data.
            buyData.value = it.data.toMutableList()
            buyDatPagea.value = it.last_page
        })
    }
}

/*
 * Requests one page of fans through launchOnlyresultByBind, using a user repository created on
 * first use. On success, the page's items go into fansData and its last_page into fansPageData.
 */
package com.draletec.school.viewmodel

import androidx.lifecycle.MutableLiveData
import com.draletec.school.base.BaseBindViewModel
import com.draletec.school.bean.FansItem
import com.draletec.school.repository.UserApi
import com.draletec.school.util.RepositoryProvider

class FansViewModel : BaseBindViewModel() {
    var fansData = MutableLiveData<List<FansItem>>()
    /**
     * Holds 1 until a successful load replaces it with last_page.
     */
    var fansPageData = MutableLiveData(1)
    private val userRepository: UserApi by lazy {
        RepositoryProvider.instance.getUserRepository()
    }

    fun getFansList(page: Int) {
        launchOnlyresultByBind({
            userRepository.getFans(page)
        }, {
            fansData.value = it.data.toMutableList()
            fansPageData.value = it.last_page
        })
    }
}

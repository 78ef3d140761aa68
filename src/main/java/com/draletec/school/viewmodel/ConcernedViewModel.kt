/*
 * Fetches a page of followed users and sends a follow action, each through launchOnlyresultByBind
 * with a request block and a success block, using a user repository created on first use. The list
 * call publishes the page's items and its last page number to LiveData. The action call posts a
 * toast text on success.
 */
package com.draletec.school.viewmodel

import androidx.lifecycle.MutableLiveData
import com.draletec.school.base.BaseBindViewModel
import com.draletec.school.bean.ConcernedItem
import com.draletec.school.repository.UserApi
import com.draletec.school.util.RepositoryProvider

class ConcernedViewModel : BaseBindViewModel() {
    var concernedData = MutableLiveData<List<ConcernedItem>>()
    /**
     * Holds 1 until a successful list load replaces it with last_page.
     */
    var concernedPageData = MutableLiveData(1)
    private val userRepository: UserApi by lazy {
        RepositoryProvider.instance.getUserRepository()
    }

    fun addUserAttention(uid: Int,action: Int) {
        launchOnlyresultByBind({
            userRepository.recharge(uid,action)
        }, {
            // Action 1 posts 关注成功; any other value posts 取消关注成功.
            if (action == 1){
                getDefUI().toastEvent.value = "关注成功"
            }else{
                getDefUI().toastEvent.value = "取消关注成功"
            }
        })
    }
    fun getConcernedList(page: Int) {
        launchOnlyresultByBind({
            userRepository.getFollowing(page)
        }, {
            concernedData.value = it.data.toMutableList()
            concernedPageData.value = it.last_page
        })
    }
}

/*
 * Backs a review screen for user checks through the admin repository. One call sends a decision
 * for an entry id and runs a callback when it completes. The other loads one page of entries into
 * LiveData.
 */
package com.draletec.school.viewmodel.mine

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.draletec.school.base.BaseAdminViewModel
import com.draletec.school.bean.PascalUserCheck

class ExamineViewModel : BaseAdminViewModel() {
    var pascalUserCheckData: MutableLiveData<List<PascalUserCheck>> = MutableLiveData()
    var pascalUserCheckPagea: MutableLiveData<Int> = MutableLiveData(1)
    var typeData: MutableLiveData<Int> = MutableLiveData()
    var squarePublishImageData: MutableList<Uri> = mutableListOf()

    fun applyPascalUserCheck(id: Int, action:String, complete:()->Unit){
        launchOnlyresultByBind(
            { baseAdminRepository.sendVerifyCode(id, action) },
            { complete() }
        )
    }

    fun getPascalUserCheckList(page:Int) {
        launchOnlyresultByBind(
            { baseAdminRepository.fetchUserChecks(page)},
            {
                pascalUserCheckData.value = it.data
                // Stores the response's last page, not the page that was requested.
                pascalUserCheckPagea.value = it.last_page
            }
        )
    }
}

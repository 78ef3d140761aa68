/*
 * Checks a withdrawal form kept in LiveData fields, then submits it through the user repository,
 * shows the returned message and closes the activity. The checks run in order: amount, payout
 * type, name, account; the first one that fails posts a toast and stops.
 */
package com.draletec.school.viewmodel

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.draletec.school.base.BaseBindViewModel
import com.draletec.school.repository.UserApi
import com.draletec.school.util.RepositoryProvider

class WithdrawViewModel : BaseBindViewModel() {
    private val userRepository : UserApi by lazy { RepositoryProvider.getUserRepository() }
    var cashMoney: MutableLiveData<String> = MutableLiveData()
    var name: MutableLiveData<String> = MutableLiveData()
    var account: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts at 0, which the check below counts as no payout type chosen.
     */
    var payType: MutableLiveData<Int?> = MutableLiveData(0)

    /**
     * 余额提现
     */
    fun balanceWithdrawal(activity: Activity) {
        if (TextUtils.isEmpty(cashMoney.value)) {
            defUI.toastEvent().value = "请输入正确的提现金额"
            return
        }
        if (payType.value == null || payType.value == 0) {
            defUI.toastEvent().value = "请输入选择提现方式"
            return
        }
        if(TextUtils.isEmpty(name.value)) { // 提现名称
            defUI.toastEvent().value = "请输入收款姓名"
            return
        }
        if(TextUtils.isEmpty(account.value)) {
            defUI.toastEvent().value = "请输入收款账号"
            return
        }

        launchGoByBind({
            // Each field is non-empty here after the checks above; payType is sent as its decimal
            // string, so 2 becomes "2".
            val result = userRepository.sendVerifyCode(cashMoney.value!!, payType.value.toString(), account.value!!, name.value!!)
            defUI.toastEvent().value = result.message
            activity.finish()
        })
    }
}

/*
 * Wraps a MainRepository so callers reach account data through one shared instance. Each suspend
 * method passes its arguments unchanged to a single MainRepository call and returns that call's
 * BaseResult or BaseListResult as is. No caching, mapping or error handling happens here, so
 * failures surface exactly as the service reports them. The constructor is private, so getInstance
 * in the companion is the only way to obtain the repository, and it builds it lazily on first use.
 */
package com.draletec.school.repository

import com.dravevel.mvvm.base.BaseRepository
import com.draletec.school.api2.MainRepository
import com.draletec.school.bean.BaseListResult
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.PascalUserCheck

class AccountRepository private constructor(private val service: MainRepository) : BaseRepository() {

    suspend fun fetchAccountDetail(id: Int): BaseResult<String> {
        return service.fetchDetail(id)
    }

    suspend fun fetchAccountExtra(id: Int): BaseResult<String> {
        return service.fetchRank(id)
    }

    suspend fun fetchAccountLog(id: Int): BaseResult<String> {
        return service.fetchNotice(id)
    }

    suspend fun fetchAccountMessage(id: Int): BaseResult<String> {
        return service.fetchBanner(id)
    }

    suspend fun fetchAccountNotice(id: Int): BaseResult<String> {
        return service.fetchStatus(id)
    }

    suspend fun fetchAccountPage(id: Int, page: Int): BaseResult<String> {
        return service.fetchPage(id, page)
    }

    suspend fun fetchAccountProfile(id: Int): BaseResult<String> {
        return service.fetchProfile(id)
    }

    suspend fun fetchAccountSubItems(id: Int): BaseResult<String> {
        return service.fetchSubItems(id)
    }

    suspend fun fetchAccountSummary(id: Int): BaseResult<String> {
        return service.fetchSummary(id)
    }

    suspend fun fetchAccountToken(id: Int): BaseResult<String> {
        return service.fetchHistory(id)
    }

    suspend fun fetchProfile(id: Int): BaseResult<String> {
        return service.fetchTotal(id)
    }

    suspend fun fetchStatus(id: Int): BaseResult<String> {
        return service.fetchRecord(id)
    }

    suspend fun fetchUserChecks(id: Int): BaseListResult<PascalUserCheck> {
        return service.fetchUserChecks(id)
    }

    suspend fun sendVerifyCode(type: Int, code: String): BaseResult<String> {
        return service.fetchRecordByText(type, code)
    }

    suspend fun submitAccountForm(text1: String, text2: String, text3: String, text4: String): BaseResult<String> {
        return service.submitForm(text1, text2, text3, text4)
    }

    companion object {
        /**
         * Volatile so that an instance written inside the synchronized block is seen by threads
         * that read it on the unlocked fast path.
         */
        @Volatile
        private var instance: AccountRepository? = null
        fun getInstance(netWork: MainRepository) =
            instance ?: synchronized(this) {
                instance ?: AccountRepository(netWork).also { instance = it }
            }
    }
}

/*
 * Exposes one-line suspend wrappers over ApiService. Most take a single id or status and return
 * BaseResult<String>; the rest are a four-field form submit and a paged user-check list. A
 * wrapper's effect is defined by the ApiService method it forwards to, so a call site should check
 * that target rather than the wrapper name. Nothing is cached or caught, and the Retrofit service
 * is built on the first call.
 */
package com.draletec.school.api2

import com.draletec.school.app2.AppConfig
import com.draletec.school.bean.BaseListResult
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.PascalUserCheck
import com.draletec.school.api.ApiService
import com.draletec.school.network.RetrofitClient

/**
 * 〉主业务仓库单例。
 */
class MainRepository {
    private val api: ApiService by lazy {
        RetrofitClient.getInstance().create(ApiService::class.java)
    }


    /**
     * page and pagesize go to adminMotionUser positionally; no AppConfig default is applied,
     * unlike fetchUserChecks.
     */
    suspend fun fetchPage(page: Int, pagesize: Int): BaseResult<String> =
        api.adminMotionUser(page, pagesize)

    /**
     * Forwards id to adminDeleteSeeding and returns its BaseResult<String> unchanged.
     */
    suspend fun fetchBanner(id: Int): BaseResult<String> =
        api.adminDeleteSeeding(id)

    /**
     * status is deleteIntroduce's only argument.
     */
    suspend fun fetchTotal(status: Int): BaseResult<String> =
        api.deleteIntroduce(status)

    suspend fun fetchRecord(status: Int): BaseResult<String> =
        api.adminDeleteIntroduce(status)

    /**
     * Calls deletePascalAttrComment with status.
     */
    suspend fun fetchNotice(status: Int): BaseResult<String> =
        api.deletePascalAttrComment(status)

    suspend fun fetchProfile(id: Int): BaseResult<String> =
        api.adminDeletePascalComment(id)

    /**
     * Calls deletePascalComment with id.
     */
    suspend fun fetchStatus(id: Int): BaseResult<String> =
        api.deletePascalComment(id)

    suspend fun fetchSummary(id: Int): BaseResult<String> =
        api.deleteIntroduceComment(id)

    /**
     * Calls adminDeleteIntroduceComment with id.
     */
    suspend fun fetchDetail(id: Int): BaseResult<String> =
        api.adminDeleteIntroduceComment(id)

    suspend fun fetchHistory(status: Int): BaseResult<String> =
        api.adminDeleteSeedingComment(status)

    /**
     * Calls deleteSeedingComment with status.
     */
    suspend fun fetchRank(status: Int): BaseResult<String> =
        api.deleteSeedingComment(status)

    /**
     * Parameter order is name, phone, desc, address, passed the same way to reportContent.
     * HomeApi.submitHomeForm instead takes phone first.
     */
    suspend fun submitForm(name: String, phone: String, desc: String, address: String): BaseResult<String> =
        api.reportContent(name, phone, desc, address)

    /**
     * Calls adminDeletePascalAttrComment with status.
     */
    suspend fun fetchSubItems(status: Int): BaseResult<String> =
        api.adminDeletePascalAttrComment(status)

    /**
     * The auth string is passed unchanged as applyPascalUserCheck's second argument.
     */
    suspend fun fetchRecordByText(id: Int, auth: String): BaseResult<String> =
        api.applyPascalUserCheck(id, auth)

    /**
     * The page size (AppConfig.countDownTime) is added as the last argument.
     */
    suspend fun fetchUserChecks(page: Int): BaseListResult<PascalUserCheck> =
        api.getPascalUserCheckList(page, AppConfig.countDownTime)
    companion object {
        @Volatile
        private var instance: MainRepository? = null
        // The outer read avoids locking once an instance exists; the second read inside
        // synchronized keeps two racing threads from creating two repositories.
        fun getInstance(): MainRepository {
            return instance ?: synchronized(this) {
                instance ?: MainRepository().also { instance = it }
            }
        }
    }

}

/*
 * Fetches a BaseResult<ShellBean> from getMaJiaConfig through a lazily created Retrofit service
 * held by a double-checked singleton.
 */
package com.draletec.school.api2

import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.ShellBean
import com.draletec.school.api.ApiService
import com.draletec.school.network.RetrofitClient

/**
 * 〉外壳配置仓库，加载外壳配置接口。
 */
class ShellApi {
    private val api: ApiService by lazy {
        RetrofitClient.getInstance().create(ApiService::class.java)
    }


    /**
     * Takes no arguments, and the result is not cached here.
     */
    suspend fun fetchShell(): BaseResult<ShellBean> =
        api.getMaJiaConfig()

    companion object {
        @Volatile
        private var instance: ShellApi? = null
        fun getInstance(): ShellApi {
            return instance ?: synchronized(this) {
                instance ?: ShellApi().also { instance = it }
            }
        }
    }

}

/*
 * Provides the ShellBean result of ShellApi.fetchShell through one lazily created instance.
 * getInstance builds it under a lock on first use and then reuses it, ignoring any later ShellApi
 * argument.
 */
package com.draletec.school.repository

import com.dravevel.mvvm.base.BaseRepository
import com.draletec.school.api2.ShellApi
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.ShellBean

class ShellRepository private constructor(private val service: ShellApi) : BaseRepository() {

    suspend fun fetchShell(): BaseResult<ShellBean> {
        return service.fetchShell()
    }

    companion object {
        @Volatile
        private var instance: ShellRepository? = null
        fun getInstance(netWork: ShellApi) =
            instance ?: synchronized(this) {
                instance ?: ShellRepository(netWork).also { instance = it }
            }
    }
}

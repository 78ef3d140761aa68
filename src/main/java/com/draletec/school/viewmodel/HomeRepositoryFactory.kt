package com.draletec.school.viewmodel

import com.draletec.school.repository.HomeRepository
import com.draletec.school.util.RepositoryProvider

internal object HomeRepositoryFactory : Function0<HomeRepository> {
    /**
     * Each call reads RepositoryProvider.getHomeRepository(), and no instance is built here.
     */
    override fun invoke(): HomeRepository {
        return RepositoryProvider.getHomeRepository()
    }
}

package com.draletec.school.viewmodel

import com.draletec.school.repository.SubjectApi
import com.draletec.school.util.RepositoryProvider

internal object SubjectRepositoryFactory : Function0<SubjectApi> {
    /**
     * Each call reads RepositoryProvider.getSubjectRepository(), and no instance is built here.
     */
    override fun invoke(): SubjectApi {
        return RepositoryProvider.getSubjectRepository()
    }
}

/*
 * Gives access to course data through a single shared instance. Each suspend method hands its
 * arguments to one CourseApi call and returns the result untouched, so paging, validation and
 * errors are left to the API and the caller. getInstance builds the instance once under a lock and
 * returns that same object afterwards, whatever CourseApi is passed.
 */
package com.draletec.school.repository

import com.dravevel.mvvm.base.BaseRepository
import com.draletec.school.api2.CourseApi
import com.draletec.school.bean.BaseListResult
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.CourseDetail
import com.draletec.school.bean.DownloadInfo

class CourseRepository private constructor(private val service: CourseApi) : BaseRepository() {

    suspend fun fetchCommentList(id: Int, page: Int): BaseListResult<CommentItem> {
        return service.fetchComments(id, page)
    }

    suspend fun fetchCourseComments(text: String, page: Int): BaseListResult<CommentItem> {
        return service.fetchCommentsByUser(text, page)
    }

    suspend fun fetchCourseDetail(id: Int, page: Int): BaseResult<CourseDetail> {
        return service.fetchCourseDetail(id, page)
    }

    suspend fun fetchDownloadInfo(id: Int, text: String): BaseResult<DownloadInfo> {
        return service.fetchDownloadInfo(id, text)
    }

    /**
     * optionalId defaults to null, and that null is passed on to submitComment rather than
     * dropped.
     */
    suspend fun submitComment(id: Int, text1: String, text2: String, optionalId: Int? = null): BaseResult<String> {
        return service.submitComment(id, text1, text2, optionalId)
    }

    /**
     * first and second go to submitRating by position, so swapping them at a call site changes
     * what is sent.
     */
    suspend fun updateCourseProgress(id: Int, first: Int, second: Int): BaseResult<String> {
        return service.submitRating(id, first, second)
    }

    companion object {
        @Volatile
        private var instance: CourseRepository? = null
        fun getInstance(netWork: CourseApi) =
            instance ?: synchronized(this) {
                instance ?: CourseRepository(netWork).also { instance = it }
            }
    }
}

/*
 * Forwards course comment, detail and download requests, plus two submit calls, to ApiService.
 * Each method is a one-line suspend pass-through with no caching, retries or result checks, so any
 * exception from the ApiService call reaches the caller's coroutine unchanged. One instance from
 * getInstance shares a single lazily created Retrofit service across all calls.
 */
package com.draletec.school.api2

import com.draletec.school.app2.AppConfig
import com.draletec.school.bean.BaseListResult
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.CourseDetail
import com.draletec.school.bean.DownloadInfo
import com.draletec.school.api.ApiService
import com.draletec.school.network.RetrofitClient

/**
 * 〉课程业务仓库，承接 Course 相关 API。
 */
class CourseApi {
    private val api: ApiService by lazy {
        RetrofitClient.getInstance().create(ApiService::class.java)
    }


    /**
     * Arguments go to getPascalAttrComment in the same order, and no page size is added, unlike
     * fetchCommentsByUser.
     */
    suspend fun fetchComments(current: Int, id: Int): BaseListResult<CommentItem> =
        api.getPascalAttrComment(current, id)

    /**
     * The page size (AppConfig.countDownTime) is added as the last argument.
     */
    suspend fun fetchCommentsByUser(id: String, current: Int): BaseListResult<CommentItem> =
        api.getPascalAttrSonComment(id, current, AppConfig.countDownTime)

    /**
     * id and current are forwarded positionally, so swapping them at a call site changes the
     * request without any compile error.
     */
    suspend fun fetchCourseDetail(id: Int, current: Int): BaseResult<CourseDetail> =
        api.getPascalAttrDetail(id, current)

    suspend fun fetchDownloadInfo(id: Int, current: String): BaseResult<DownloadInfo> =
        api.downloadPascalAttr(id, current)

    /**
     * The three Ints map onto buyPascalAttr only by position, so the order lat, lon, contentType
     * must match that method's parameters.
     */
    suspend fun submitRating(lat: Int, lon: Int, contentType: Int): BaseResult<String> =
        api.buyPascalAttr(lat, lon, contentType)

    /**
     * pageSize may be null and is handed to addPascalAttrComment unchanged.
     */
    suspend fun submitComment(commentId: Int, content: String, current: String, pageSize: Int?): BaseResult<String> =
        api.addPascalAttrComment(commentId, content, current, pageSize)

    companion object {
        @Volatile private var INSTANCE: CourseApi? = null
        // Same double-checked singleton as the other api2 classes: @Volatile makes a finished
        // instance visible to other threads, and the inner check prevents a second instance.
        fun getInstance(): CourseApi =
            INSTANCE ?: synchronized(this) { INSTANCE ?: CourseApi().also { INSTANCE = it } }
    }

}

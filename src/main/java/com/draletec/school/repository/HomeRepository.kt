/*
 * Gives access to home screen data through one lazily built HomeRepository. Each suspend method
 * forwards its arguments to a single HomeApi call and returns that result without change.
 * fetchHomeItems fills in defaults before forwarding, taking its size from AppConfig. The
 * companion keeps the first HomeApi given to getInstance, and later arguments have no effect.
 */
package com.draletec.school.repository

import com.dravevel.mvvm.base.BaseRepository
import com.draletec.school.api2.HomeApi
import com.draletec.school.app2.AppConfig
import com.draletec.school.bean.BannerItem
import com.draletec.school.bean.BaseListResult
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.CategoryItem
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.ConfigBean
import com.draletec.school.bean.HomeDetail
import com.draletec.school.bean.HomeItem

class HomeRepository private constructor(private val service: HomeApi) : BaseRepository() {

    suspend fun fetchBannerList(type: Int): BaseResult<List<BannerItem>> {
        return service.fetchBanners(type)
    }

    suspend fun fetchCategories(): BaseListResult<CategoryItem> {
        return service.fetchCategories()
    }

    suspend fun fetchConfig(): BaseResult<ConfigBean> {
        return service.fetchConfig()
    }

    suspend fun fetchHomeComments(id: Int, page: Int): BaseListResult<CommentItem> {
        return service.fetchHomeComments(id, page)
    }

    suspend fun fetchHomeDetail(id: Int): BaseResult<HomeDetail> {
        return service.fetchHomeDetail(id)
    }

    /**
     * The default size is read from AppConfig.countDownTime at every call that omits it, so a
     * change to that value shows up in the next request. title defaults to an empty string and is
     * passed on either way.
     */
    suspend fun fetchHomeItems(text1: String, text2: String, type: Int, size: Int = AppConfig.countDownTime, title: String = ""): BaseListResult<HomeItem> {
        return service.fetchHomeItems(text1, text2, type, size, title)
    }

    suspend fun fetchItemComments(text: String, page: Int): BaseListResult<CommentItem> {
        return service.fetchCommentsByKeyword(text, page)
    }

    /**
     * When optionalId is omitted, null is forwarded to submitFeedback unchanged.
     */
    suspend fun submitFeedback(type: Int, text1: String, text2: String, optionalId: Int? = null): BaseResult<String> {
        return service.submitFeedback(type, text1, text2, optionalId)
    }

    suspend fun submitHomeForm(text1: String, text2: String, text3: String, text4: String, id: Int): BaseResult<String> {
        return service.submitHomeForm(text1, text2, text3, text4, id)
    }

    suspend fun updateHomeItem(id: Int, text: String, value: Int): BaseResult<String> {
        return service.updateHomeItem(id, text, value)
    }

    companion object {
        @Volatile
        private var instance: HomeRepository? = null
        /**
         * The outer null check skips locking once the instance is built. The inner check stops a
         * second build by a thread that was waiting on the lock.
         */
        fun getInstance(netWork: HomeApi) =
            instance ?: synchronized(this) {
                instance ?: HomeRepository(netWork).also { instance = it }
            }
    }
}

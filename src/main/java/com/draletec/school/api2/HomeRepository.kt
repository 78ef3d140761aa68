/*
 * Groups the home screen's ApiService calls behind one lazily built Retrofit service and a
 * double-checked singleton. The calls cover config, banners, categories, paged item lists, item
 * detail, comments and three submit calls. Every method must run in a coroutine, forwards its
 * arguments in order, and returns the ApiService result unchanged. Exceptions are not caught here.
 */
package com.draletec.school.api2

import com.draletec.school.app2.AppConfig
import com.draletec.school.bean.BannerItem
import com.draletec.school.bean.BaseListResult
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.CategoryItem
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.ConfigBean
import com.draletec.school.bean.HomeDetail
import com.draletec.school.bean.HomeItem
import com.draletec.school.api.ApiService
import com.draletec.school.network.RetrofitClient

/**
 * 〉首页业务仓库，封装 Home 模块相关接口调用。
 */
class HomeApi {
    private val api: ApiService by lazy {
        RetrofitClient.getInstance().create(ApiService::class.java)
    }


    /**
     * Takes no arguments and caches nothing, so each call asks ApiService again.
     */
    suspend fun fetchConfig(): BaseResult<ConfigBean> =
        api.getConfig()

    suspend fun fetchBanners(id: Int): BaseResult<List<BannerItem>> =
        api.getBannerList(id)

    suspend fun fetchCategories(): BaseListResult<CategoryItem> =
        api.getCategoryList()

    /**
     * The page size here comes from the caller, unlike fetchCommentsByKeyword, where it is fixed.
     */
    suspend fun fetchHomeItems(name:String, id:String, current:Int, pageSize:Int, title:String): BaseListResult<HomeItem> =
        api.getIntroduceList(name, id, current, pageSize, title)

    suspend fun fetchHomeDetail(id: Int): BaseResult<HomeDetail> =
        api.getIntroduceDetail(id)

    /**
     * Only current and id are sent; no page size is added for these comments.
     */
    suspend fun fetchHomeComments(current:Int, id:Int): BaseListResult<CommentItem> =
        api.getIntroduceComment(current, id)

    /**
     * The page size (AppConfig.countDownTime) is added as the last argument.
     */
    suspend fun fetchCommentsByKeyword(id:String, current:Int): BaseListResult<CommentItem> =
        api.getIntroduceSonComment(id, current, AppConfig.countDownTime)

    /**
     * The return type is inferred from addIntroduce, so changing that ApiService signature
     * silently changes this method's type too.
     */
    suspend fun submitHomeForm(phone:String, name:String, desc:String, address:String,type: Int) =
        api.addIntroduce(phone, name, desc, address,type)

    /**
     * map may be null and is passed to addIntroduceComment as is; the return type is inferred from
     * that call.
     */
    suspend fun submitFeedback(id: Int,content:String,text:String,map:Int?) =
        api.addIntroduceComment(id,content,text,map)

    /**
     * Unlike submitFeedback, map is a non-null Int here; the return type again comes from
     * motionIntroduce.
     */
    suspend fun updateHomeItem(id: Int,text:String,map:Int) =
        api.motionIntroduce(id,text,map)

    companion object {
        @Volatile private var INSTANCE: HomeApi? = null
        // Double-checked locking, so at most one HomeApi is created even when first called from
        // several threads.
        fun getInstance(): HomeApi =
            INSTANCE ?: synchronized(this) { INSTANCE ?: HomeApi().also { INSTANCE = it } }
    }

}

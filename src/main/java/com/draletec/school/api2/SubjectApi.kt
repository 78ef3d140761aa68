/*
 * Wraps the Pascal-named ApiService calls behind a lazily created singleton built the same way as
 * CommunityApi. Every method forwards to one service call, except addPascal, which picks between
 * two comment endpoints from its remark value.
 */
package com.draletec.school.api2

import com.draletec.school.app2.AppConfig
import com.draletec.school.bean.BaseListResult
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.SubjectDetailBean
import com.draletec.school.bean.SubjectItem
import com.draletec.school.bean.SubjectOptionsItem
import com.draletec.school.api.ApiService
import com.draletec.school.network.RetrofitClient

class SubjectApi {

    companion object {
        @Volatile
        private var instance: SubjectApi? = null

        fun getInstance(): SubjectApi =
            instance ?: synchronized(this) {
                instance ?: SubjectApi().also { instance = it }
            }
    }

    private val api: ApiService by lazy { RetrofitClient.getInstance().create(ApiService::class.java) }

    /**
     * All twelve arguments are passed in the same order, so swapping two Int parameters at a call
     * site still compiles but sends the values to the wrong fields.
     */
    suspend fun addPbById(theme_id: Int, title: String, category_id: Int, options: String, answer: Int, source: Int, level: Int, type: Int, status: Int, tag: String, sort: Int, tf_traceId: Int): BaseResult<String> = api.addPascal(theme_id, title, category_id, options, answer, source, level, type, status, tag, sort, tf_traceId)

    /**
     * A null remark is not equal to 0, so it goes to addPascalComment as null; only an exact 0
     * selects addPascalRootComment, which gets just ids, pid, content and reply_id. For example,
     * remark 5 sends five arguments and remark 0 sends four.
     */
    suspend fun addPascal(ids: Int, pid: String, content: String, reply_id: String, remark: Int?): BaseResult<String> =
        // remark 为 0 时调用不带该参数的接口
        if (remark != 0) api.addPascalComment(ids, pid, content, reply_id, remark)
        else api.addPascalRootComment(ids, pid, content, reply_id)

    suspend fun phoneSubject(id: Int, status: Int): BaseResult<String> = api.createCommentOrder(id, status)

    suspend fun getPascalAreaList(): BaseResult<List<SubjectOptionsItem>> = api.getPascalAreaList()

    suspend fun getPascalTypeList(): BaseResult<List<SubjectOptionsItem>> = api.getPascalClassList()

    suspend fun getPascalSonCommentList(id: String, page: Int): BaseListResult<CommentItem> = api.getPascalSonComment(id, page, AppConfig.countDownTime)

    /**
     * The recommend value is sent with a fixed 5 as the second argument, and callers cannot change
     * that 5.
     */
    suspend fun getPbList(recommend: Int): BaseListResult<SubjectItem> = api.getPascalListByType(recommend, 5)

    /**
     * Here the fixed 30 comes after page, while in CommunityApi.getCommentList the constant comes
     * before page.
     */
    suspend fun getPascalCommentList(status: Int, page: Int): BaseListResult<CommentItem> = api.getPascalComment(status, page, 30)

    suspend fun getPascalByIds(id: Int): BaseResult<SubjectDetailBean> = api.getPascalDetail(id)

    suspend fun getPascalByIdsData(sort: String, like: String, search: String, type: String, page: Int): BaseListResult<SubjectItem> = api.getPascalListByFilter(sort, like, search, type, page, AppConfig.countDownTime)

    suspend fun getPascalTypeAll(): BaseResult<List<SubjectOptionsItem>> = api.getPascalTypeList()

    suspend fun getCommentPhone(ids: Int, type: String, like: Int): BaseResult<String> = api.motionPascal(ids, type, like)

    suspend fun pascalSubscribe(id: Int, status: Int): BaseResult<String> = api.subscribePascal(id, status)

    suspend fun getPascalAttrCheck(theme_id: Int, category_id: Int, tag_id: Int, tag_title: String, tag_title_ids: Int): BaseResult<String> = api.addPascalAttrCheck(theme_id, category_id, tag_id, tag_title, tag_title_ids)
}

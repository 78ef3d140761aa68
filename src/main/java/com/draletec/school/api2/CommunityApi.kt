/*
 * Wraps the seeding, label, comment and check calls of ApiService behind one shared object that
 * callers get from getInstance. Each suspend method forwards its arguments in order to a single
 * service method and returns that result unchanged. No state is kept besides the singleton and the
 * lazily built service, so methods can be called in any order. Errors thrown by the service are
 * not caught and reach the calling coroutine. Some methods add a fixed number or
 * AppConfig.countDownTime that the caller does not pass.
 */
package com.draletec.school.api2

import com.draletec.school.app2.AppConfig
import com.draletec.school.bean.BaseListResult
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.CommonData
import com.draletec.school.bean.QuestionItem
import com.draletec.school.bean.RealNameApplyItem
import com.draletec.school.bean.SquareBean
import com.draletec.school.bean.SquareTagBean
import com.draletec.school.bean.SubjectDetail
import com.draletec.school.bean.TopicDetail
import com.draletec.school.api.ApiService
import com.draletec.school.network.RetrofitClient

class CommunityApi {

    companion object {
        /**
         * Volatile makes the object written inside the lock visible to threads that read it on the
         * unlocked fast path of getInstance.
         */
        @Volatile
        private var instance: CommunityApi? = null

        /**
         * Double-checked: the first read skips the lock once the object exists, and the second
         * read inside the lock stops two threads that both saw null from each building one, so the
         * first thread to enter creates it and the other gets that same object.
         */
        fun getInstance(): CommunityApi =
            instance ?: synchronized(this) {
                instance ?: CommunityApi().also { instance = it }
            }
    }

    /**
     * Created on the first method call, not in getInstance; Kotlin's default lazy is synchronized,
     * so concurrent first calls still build only one service for this object.
     */
    private val api: ApiService by lazy { RetrofitClient.getInstance().create(ApiService::class.java) }

    suspend fun postComment(type: Int, id: String, text: String, image: String): BaseResult<String> = api.addSeedingComment(type, id, text, image)

    suspend fun postSubject(type: Int, title: String, content: String, image: String): BaseResult<String> = api.addSeedingRootComment(type, title, content, image)

    suspend fun postVote(id: Int, title: String, status: Int): BaseResult<String> = api.motionSeeding(id, title, status)

    suspend fun applyRealName(name: String, idCard: String, image: String, remark: String, idType: String): BaseResult<String> = api.applyIdCardCheck(name, idCard, image, remark, idType)

    suspend fun applyCustomerService(typeName: String, url: String, name: String, phone: String, content: String): BaseResult<String> = api.applyQuestionCheck(typeName, url, name, phone, content)

    suspend fun updateRegisterById(id: String, name: String, phone: String, code: String, identity: String, remark: String): BaseResult<String> = api.applyQuestionTeacherCheck(id, name, phone, code, identity, remark)

    /**
     * Uses the same createCommentOrder service call as SubjectApi.phoneSubject, so both classes
     * send an id and status to one endpoint.
     */
    suspend fun attentionSeedingById(id: Int, status: Int): BaseResult<String> = api.createCommentOrder(id, status)

    suspend fun delAttentionSeedingById(id: Int): BaseResult<String> = api.deleteSeeding(id)

    suspend fun myIdCardCheck(idCard: String): BaseResult<RealNameApplyItem> = api.getIdCardCheck(idCard)

    suspend fun getSeedingLabelList(): BaseResult<List<CommonData>> = api.getQuestionClassList()

    suspend fun getSeedingTypeList(): BaseResult<List<CommonData>> = api.getQuestionSubjectList()

    /**
     * AppConfig.countDownTime is read at each call and passed last, so changing that field changes
     * later requests without rebuilding this object.
     */
    suspend fun getSeedingSonCommentList(id: String, page: Int): BaseListResult<CommentItem> = api.getSeedingSonComment(id, page, AppConfig.countDownTime)

    /**
     * A fixed 20 is inserted between typeId and page: typeId 3 and page 2 send (3, 20, 2).
     */
    suspend fun getCommentList(typeId: Int, page: Int): BaseListResult<CommentItem> = api.getSeedingComment(typeId, 20, page)

    suspend fun getSeedding(id: Int): BaseResult<SubjectDetail> = api.getSeedingDetail(id)

    suspend fun getSeedingLabelListByType(labelTypeId: Int): BaseListResult<SquareTagBean> = api.getSeedingLabelPage(labelTypeId, AppConfig.countDownTime)

    suspend fun getSeedingAllLabel(): BaseListResult<SquareTagBean> = api.getSeedingLabelList()

    suspend fun globalSearch(content: String, classId: String, page: Int): BaseListResult<SquareBean> = api.getSeedingList(content, classId, page, AppConfig.countDownTime)

    suspend fun getTopicByIds(ids: Int): BaseResult<TopicDetail> = api.getSeedingLabelDetail(ids)

    suspend fun getBestQuestionList(search: String, status: Int, page: Int): BaseListResult<QuestionItem> = api.getMyReceiveQuestionList(search, status, page, AppConfig.countDownTime)

    suspend fun addBestQuestion(id: String, answer: String, voice: String, voiceSecond: String, type: String): BaseResult<String> = api.addQuestion(id, answer, voice, voiceSecond, type)

    suspend fun addLabelById(super_title: String, status: String, title: String, cover: String, type: String, remarks: String, labelTypeId: String): BaseResult<String> = api.addSeeding(super_title, status, title, cover, type, remarks, labelTypeId)

    suspend fun delLabelById(ids: Int, status: Int): BaseResult<String> = api.motionSeedingLabel(ids, status)

    suspend fun addForum(status: Int, id: String, title: String, skip_id: String, front_view: String, info: String): BaseResult<String> = api.transferSeedingContent(status, id, title, skip_id, front_view, info)
}

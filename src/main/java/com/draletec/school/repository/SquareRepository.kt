/*
 * Gives access to community and square data over CommunityApi, held as one lazily created
 * instance. Each suspend method is a one-line forward: it passes its arguments in order to one
 * CommunityApi call and returns that call's BaseResult or BaseListResult unchanged. No caching,
 * retry or mapping happens here. Many parameters are named text1 to text7 or first and second, so
 * correctness depends on keeping their order aligned with the API signatures. getInstance creates
 * the instance once and keeps the first CommunityApi it is given.
 */
package com.draletec.school.repository

import com.dravevel.mvvm.base.BaseRepository
import com.draletec.school.api2.CommunityApi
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

class SquareRepository private constructor(private val service: CommunityApi) : BaseRepository() {

    /**
     * first and second reach delLabelById in this order, so swapping them at a call site changes
     * the request.
     */
    suspend fun changeStatus(first: Int, second: Int): BaseResult<String> {
        return service.delLabelById(first, second)
    }

    suspend fun deleteReply(id: Int): BaseResult<String> {
        return service.delAttentionSeedingById(id)
    }

    /**
     * text is the only input sent to myIdCardCheck, and the typed RealNameApplyItem result comes
     * back unchanged.
     */
    suspend fun fetchRealNameApply(text: String): BaseResult<RealNameApplyItem> {
        return service.myIdCardCheck(text)
    }

    suspend fun fetchSquareComments(text: String, page: Int): BaseListResult<CommentItem> {
        return service.getSeedingSonCommentList(text, page)
    }

    /**
     * first and second are passed positionally to getCommentList, so their order must match it.
     */
    suspend fun fetchSquareCommentPage(first: Int, second: Int): BaseListResult<CommentItem> {
        return service.getCommentList(first, second)
    }

    /**
     * Forwards to attentionSeedingById with first and second in order.
     */
    suspend fun fetchSquareCount(first: Int, second: Int): BaseResult<String> {
        return service.attentionSeedingById(first, second)
    }

    /**
     * getCommonData and getCommonDataList both return BaseResult<List<CommonData>> but read from
     * different calls, getSeedingLabelList here and getSeedingTypeList below. They are therefore
     * not interchangeable even though their types match.
     */
    suspend fun getCommonData(): BaseResult<List<CommonData>> {
        return service.getSeedingLabelList()
    }

    suspend fun getCommonDataList(): BaseResult<List<CommonData>> {
        return service.getSeedingTypeList()
    }

    suspend fun getSquareTagList(): BaseListResult<SquareTagBean> {
        return service.getSeedingAllLabel()
    }

    /**
     * Unlike getSquareTagList, this narrows the tags by id through getSeedingLabelListByType.
     */
    suspend fun getSquareTags(id: Int): BaseListResult<SquareTagBean> {
        return service.getSeedingLabelListByType(id)
    }

    suspend fun getSubjectDetail(id: Int): BaseResult<SubjectDetail> {
        return service.getSeedding(id)
    }

    suspend fun getTopicDetail(id: Int): BaseResult<TopicDetail> {
        return service.getTopicByIds(id)
    }

    /**
     * postReply and postTopic take the same parameter shape but go to postComment and postSubject
     * respectively.
     */
    suspend fun postReply(type: Int, text1: String, text2: String, text3: String): BaseResult<String> {
        return service.postComment(type, text1, text2, text3)
    }

    suspend fun postTopic(type: Int, text1: String, text2: String, text3: String): BaseResult<String> {
        return service.postSubject(type, text1, text2, text3)
    }

    /**
     * first and second go to getBestQuestionList after text, in the same order.
     */
    suspend fun searchQuestions(text: String, first: Int, second: Int): BaseListResult<QuestionItem> {
        return service.getBestQuestionList(text, first, second)
    }

    suspend fun searchSquare(text1: String, text2: String, page: Int): BaseListResult<SquareBean> {
        return service.globalSearch(text1, text2, page)
    }

    /**
     * The three five-string submit methods share one signature but call addBestQuestion,
     * applyCustomerService and applyRealName respectively. A caller that picks the wrong one still
     * compiles.
     */
    suspend fun submitAnswer(text1: String, text2: String, text3: String, text4: String, text5: String): BaseResult<String> {
        return service.addBestQuestion(text1, text2, text3, text4, text5)
    }

    suspend fun submitReport(text1: String, text2: String, text3: String, text4: String, text5: String): BaseResult<String> {
        return service.applyCustomerService(text1, text2, text3, text4, text5)
    }

    suspend fun submitSquareReply(text1: String, text2: String, text3: String, text4: String, text5: String): BaseResult<String> {
        return service.applyRealName(text1, text2, text3, text4, text5)
    }

    suspend fun submitSubject(id: Int, text1: String, text2: String, text3: String, text4: String, text5: String): BaseResult<String> {
        return service.addForum(id, text1, text2, text3, text4, text5)
    }

    /**
     * The seven strings go to addLabelById strictly by position, so adding or reordering a
     * parameter here must be mirrored there.
     */
    suspend fun submitTopic(
        text1: String,
        text2: String,
        text3: String,
        text4: String,
        text5: String,
        text6: String,
        text7: String
    ): BaseResult<String> {
        return service.addLabelById(text1, text2, text3, text4, text5, text6, text7)
    }

    suspend fun updateProfile(text1: String, text2: String, text3: String, text4: String, text5: String, text6: String): BaseResult<String> {
        return service.updateRegisterById(text1, text2, text3, text4, text5, text6)
    }

    /**
     * Takes the same id, text and value shape as HomeRepository.updateHomeItem, but sends them to
     * postVote.
     */
    suspend fun updateSquareStatus(id: Int, text: String, value: Int): BaseResult<String> {
        return service.postVote(id, text, value)
    }

    companion object {
        @Volatile
        private var instance: SquareRepository? = null
        /**
         * The outer check avoids the lock once the instance exists. The inner check under the lock
         * stops a second instance when two threads race on first use.
         */
        fun getInstance(netWork: CommunityApi) =
            instance ?: synchronized(this) {
                instance ?: SquareRepository(netWork).also { instance = it }
            }
    }
}

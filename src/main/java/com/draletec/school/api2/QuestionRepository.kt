/*
 * Forwards question list, detail and state-changing question calls to ApiService through a
 * singleton. Both list methods append AppConfig.countDownTime as the page size, so callers pass
 * only the page number. The other methods pass their arguments straight through and return the
 * ApiService result unchanged, with no error handling.
 */
package com.draletec.school.api2

import com.draletec.school.app2.AppConfig
import com.draletec.school.bean.BaseListResult
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.QuestionItem
import com.draletec.school.api.ApiService
import com.draletec.school.network.RetrofitClient

/**
 * 〉题库问答仓库单例，统一管理题目列表、详情等 API。
 */
class QuestionApi {
    private val api: ApiService by lazy {
        RetrofitClient.getInstance().create(ApiService::class.java)
    }


    /**
     * The page size (AppConfig.countDownTime) is added as the last argument.
     */
    suspend fun fetchQuestionList(teamNum: String, text: String, subjects: String, page: Int): BaseListResult<QuestionItem> =
        api.getQuestionList(teamNum, text, subjects, page, AppConfig.countDownTime)

    /**
     * Returns the detail as BaseResult<QuestionItem>, the same item type the list methods use.
     */
    suspend fun fetchQuestionDetail(id: Int): BaseResult<QuestionItem> =
        api.getQuestionDetail(id)

    /**
     * key is forwarded to commitQuestion unchanged.
     */
    suspend fun fetchQuestionByKey(key: String): BaseResult<String> =
        api.commitQuestion(key)

    /**
     * Calls receiveQuestion with id.
     */
    suspend fun fetchQuestionById(id: Int): BaseResult<String> =
        api.receiveQuestion(id)

    /**
     * categoryId may be null and is passed as is; the page size is fixed to
     * AppConfig.countDownTime, as in fetchQuestionList.
     */
    suspend fun fetchQuestionsByCategory(categoryId: Int?, page: Int): BaseListResult<QuestionItem> =
        api.getMyAddQuestionList(categoryId, page, AppConfig.countDownTime)

    /**
     * Calls giveUpQuestion with id.
     */
    suspend fun fetchQuestionTags(id: Int): BaseResult<String> =
        api.giveUpQuestion(id)

    /**
     * The options string becomes submitQuestion's second argument.
     */
    suspend fun updateQuestion(id: Int, options: String): BaseResult<String> =
        api.submitQuestion(id, options)

    /**
     * The three strings go to refuseQuestion in the order type, count, questionList.
     */
    suspend fun fetchSubmitQuestion(type: String, count: String, questionList: String): BaseResult<String> =
        api.refuseQuestion(type, count, questionList)

    companion object {
        @Volatile
        private var instance: QuestionApi? = null
        // Double-checked creation, so at most one QuestionApi and one ApiService proxy exist.
        fun getInstance(): QuestionApi {
            return instance ?: synchronized(this) {
                instance ?: QuestionApi().also { instance = it }
            }
        }
    }

}

/*
 * Gives access to questions through one lazily created instance over QuestionApi. Each suspend
 * method forwards its arguments to exactly one API call and returns the BaseResult or
 * BaseListResult as received. No filtering, paging logic or error handling is added here, so
 * callers see the API's result and failures directly.
 */
package com.draletec.school.repository

import com.dravevel.mvvm.base.BaseRepository
import com.draletec.school.api2.QuestionApi
import com.draletec.school.bean.BaseListResult
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.QuestionItem

class QuestionRepository private constructor(private val service: QuestionApi) : BaseRepository() {

    suspend fun fetchQuestionAnswer(id: Int): BaseResult<String> {
        return service.fetchQuestionTags(id)
    }

    suspend fun fetchQuestionByCategory(id: Int, text: String): BaseResult<String> {
        return service.updateQuestion(id, text)
    }

    suspend fun fetchQuestionByKeyword(keyword: String): BaseResult<String> {
        return service.fetchQuestionByKey(keyword)
    }

    suspend fun fetchQuestionDetail(id: Int): BaseResult<QuestionItem> {
        return service.fetchQuestionDetail(id)
    }

    /**
     * categoryId may be null and is passed through as null. How that case is treated is decided by
     * fetchQuestionsByCategory.
     */
    suspend fun fetchQuestionList(categoryId: Int?, page: Int): BaseListResult<QuestionItem> {
        return service.fetchQuestionsByCategory(categoryId, page)
    }

    suspend fun fetchQuestionStats(id: Int): BaseResult<String> {
        return service.fetchQuestionById(id)
    }

    /**
     * text1, text2, text3 and page go to fetchQuestionList in this order, so their positions must
     * stay aligned with that signature.
     */
    suspend fun searchQuestions(text1: String, text2: String, text3: String, page: Int): BaseListResult<QuestionItem> {
        return service.fetchQuestionList(text1, text2, text3, page)
    }

    suspend fun submitQuestion(text1: String, text2: String, text3: String): BaseResult<String> {
        return service.fetchSubmitQuestion(text1, text2, text3)
    }

    companion object {
        @Volatile
        private var instance: QuestionRepository? = null
        /**
         * Double-checked locking under a volatile field: the first QuestionApi passed is the one
         * every later caller gets, and a second instance is never built even when two threads race
         * on first use.
         */
        fun getInstance(netWork: QuestionApi) =
            instance ?: synchronized(this) {
                instance ?: QuestionRepository(netWork).also { instance = it }
            }
    }
}

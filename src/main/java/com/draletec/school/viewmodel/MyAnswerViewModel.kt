/*
 * Fetches one page of questions filtered by the current status and publishes the items and the
 * last page number as LiveData. myAddQuestion reads statusData when it runs, so the status must be
 * set before calling it.
 */
package com.draletec.school.viewmodel

import androidx.lifecycle.MutableLiveData
import com.draletec.school.base.BaseBindViewModel
import com.draletec.school.bean.QuestionItem
import com.draletec.school.repository.QuestionRepository
import com.draletec.school.util.RepositoryProvider

class MyAnswerViewModel : BaseBindViewModel() {
    var myAnswerdata = MutableLiveData<List<QuestionItem>>()
    /**
     * Starts at 1 until a response supplies last_page.
     */
    var myAnswerdPageData = MutableLiveData<Int>(1)

    var statusData = MutableLiveData<Int>(1)

    private val answerRepository: QuestionRepository by lazy {
        RepositoryProvider.getQuestionRepository()
    }


    fun myAddQuestion(page: Int) {
        launchOnlyresultByBind(
            { answerRepository.fetchQuestionList(statusData.value, page) },
            {
                // Each call overwrites the list with this page's items rather than appending.
                myAnswerdata.value = it.data.toMutableList()
                myAnswerdPageData.value = it.last_page
            }
        )
    }

}

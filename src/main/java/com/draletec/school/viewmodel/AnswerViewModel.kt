/*
 * Holds the state and network calls behind the question-answering screens: subjects, the
 * searchable square question list, one question's detail, the user's own questions, and answer
 * submission. Most actions pass a repository call to launchOnlyresultByBind and, on success, write
 * the result into a LiveData field or post a toast through getDefUI. getQuestionList reads its
 * filters from maskData, classIdData and subjectIdData, so those should be set first. Submitting
 * an answer needs questionDetailData loaded and answerImageData filled, because images are
 * uploaded first and their URLs are then sent with the question id.
 */
package com.draletec.school.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.draletec.school.base.BaseBindViewModel
import com.draletec.school.bean.CommonData
import com.draletec.school.bean.QuestionItem
import com.draletec.school.callback.UploadCallback
import com.draletec.school.repository.QuestionRepository
import com.draletec.school.repository.SquareRepository
import com.draletec.school.ui.answer.SubmitAnswerActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.PhoneUtil
import com.draletec.school.util.QiniuUploader
import com.draletec.school.util.RepositoryProvider

class AnswerViewModel : BaseBindViewModel() {
    val answerRepository: QuestionRepository by lazy {
        RepositoryProvider.getQuestionRepository()
    }
    private val squareRepository: SquareRepository by lazy {
        RepositoryProvider.getSquareRepository()
    }

    //获取问题列表的科目数据数据
    var subjectData = MutableLiveData<List<CommonData>>()

    //问题页相关数据
    var maskData = MutableLiveData<String>()//掩码
    var answerIdData = MutableLiveData<Int>()//问题id
    var classIdData = MutableLiveData<String>()//班级id
    /**
     * Starts as an empty string, so a search run before a subject is picked sends no subject
     * filter.
     */
    var subjectIdData = MutableLiveData("")//科目id
    var questionDetailData = MutableLiveData<QuestionItem>()//问题详情

    var myAnswerdata = MutableLiveData<List<QuestionItem>>()
    /**
     * Holds the last_page value from the response rather than the page that was requested, and
     * starts at 1.
     */
    var myAnswerdPageData = MutableLiveData(1)


    //广场问题列表数据
    var squareAnswerData = MutableLiveData<List<QuestionItem>>()
    /**
     * Like myAnswerdPageData, this is filled from last_page in getQuestionList.
     */
    var squarePageData = MutableLiveData(1)

    //提交答案数据
    var answerImageData: MutableList<Uri> = ArrayList()

    /**
     * @description 获取科目列表
     */
    fun getQuestionSubjectList() {
        launchOnlyresultByBind(
            { squareRepository.getCommonDataList() },
            { subjectData.value = it })
    }

    /**
     * @description 获取问题列表
     */
    fun getQuestionList(page: Int) {
        launchOnlyresultByBind(
            {
                // A filter that was never set is sent as an empty string instead of null.
                answerRepository.searchQuestions(
                    maskData.value ?: "",
                    classIdData.value ?: "",
                    subjectIdData.value ?: "",
                    page
                )
            },
            {
                squareAnswerData.value = it.data
                // For example, if the response has last_page 5 after requesting page 2, the value
                // becomes 5.
                squarePageData.value = it.last_page
            }
        )
    }

    /**
     * @description 获取问题详情
     */
    fun getQuestionDetail(id: Int) {
        launchOnlyresultByBind(
            { answerRepository.fetchQuestionDetail(id) },
            { questionDetailData.value = it }
        )
    }

    /**
     * @description 通过审题
     */
    fun commitQuestion(id: String) {
        launchOnlyresultByBind(
            { answerRepository.fetchQuestionByKeyword(id) },
            { }
        )
    }

    /**
     * @description 不通过审题
     */
    fun refuseQuestion(id: String, reason: String, image: String) {
        launchOnlyresultByBind(
            { answerRepository.submitQuestion(id, reason, image) },
            { }
        )
    }

    /**
     * @description 获取我的问题列表
     */
    fun myAddQuestion(page: Int) {
        launchOnlyresultByBind(
            {
                answerRepository.fetchQuestionList(null, page)
            },
            {
                // Copies the page's items into a mutable list before publishing them.
                myAnswerdata.value = it.data.toMutableList()
                myAnswerdPageData.value = it.last_page
            }
        )
    }

    /**
     * @description 领取问题
     */
    fun receiveQuestion(id: Int) {
        launchOnlyresultByBind(
            { answerRepository.fetchQuestionStats(id) },
            {
                getDefUI().toastEvent.setValue("领取成功！")
                // Reloads page 1 of the square list with the current filters, replacing any later
                // pages already shown.
                getQuestionList(1)
            }
        )
    }

    /**
     * @description 放弃解答
     */
    fun giveUpQuestion(id: Int) {
        launchOnlyresultByBind(
            { answerRepository.fetchQuestionAnswer(id) },
            {
                getDefUI().toastEvent.setValue("已放弃解答！")
                // Closes whichever activity is currently on top once the give-up call succeeds.
                ActivityNavigator.finishCurrentActivity()
            }
        )
    }

    /**
     * @description 提交答案
     */
    fun submitAnswer(submitAnswerActivity: SubmitAnswerActivity) {
        // With no images selected, nothing is uploaded and no request is sent; the user only gets
        // a prompt.
        if (answerImageData.isEmpty()) {
            getDefUI().toastEvent.setValue("请选择图片")
        } else {
            // The progress dialog is shown before the upload; onFail is the only place in this
            // method that hides it.
            getDefUI().showDialog.call()
            //上传图片
            QiniuUploader.getInstance().uploadFiles(submitAnswerActivity, answerImageData, object :
                UploadCallback {
                override fun complete(urls: Array<String>) {
                    LogUtils.e(urls)
                    launchOnlyresultByBind(
                        {
                            // questionDetailData must already hold a loaded question, because the
                            // !! throws if it is null.
                            answerRepository.fetchQuestionByCategory(
                                questionDetailData.value!!.id,
                                PhoneUtil.joinWithCommas(urls)
                            )
                        },
                        {
                            getDefUI().toastEvent.setValue("提交答案成功")
                            ActivityNavigator.finishCurrentActivity()
                        }
                    )
                }

                override fun onFail() {
                    // On upload failure, only the dialog is dismissed; no toast is shown and the
                    // selected images stay in answerImageData.
                    getDefUI().dismissDialog.call()
                }
            })
        }

    }


}

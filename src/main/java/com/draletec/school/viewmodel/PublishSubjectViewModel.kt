/*
 * Backs a form for publishing a subject. It loads option lists for the pickers, holds the typed
 * input and the chosen options, then checks them and submits them through the subject repository.
 * getSubjectOptions fills the area, grade and type lists; getQuestionSubject fills the subject
 * list; initStatusData fills the status list. The screen stores picked items in the *Param fields
 * and subjectSelectedData, and addPascal reads all of them, so those must be set before it runs.
 * Both repositories are fetched from RepositoryProvider on first use.
 */
package com.draletec.school.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dravevel.mvvm.a.GlobalConfig
import com.dravevel.mvvm.b.ResponseThrowable
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.draletec.school.base.BaseAdminViewModel
import com.draletec.school.bean.CommonData
import com.draletec.school.bean.SUBJECT_STATUS
import com.draletec.school.bean.SubjectOptionsItem
import com.draletec.school.repository.SquareRepository
import com.draletec.school.repository.SubjectApi
import com.draletec.school.util.RepositoryProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Dispatchers

class PublishSubjectViewModel : BaseAdminViewModel() {
    val subjectRepository: SubjectApi by lazy {
        RepositoryProvider.instance.getSubjectRepository()
    }

    val squareRepository: SquareRepository by lazy {
        RepositoryProvider.instance.getSquareRepository()
    }

    //数据输入
    var title: MutableLiveData<String> = MutableLiveData<String>()
    var viewNumber: MutableLiveData<String> = MutableLiveData<String>()
    var subscribe: MutableLiveData<String> = MutableLiveData<String>()
    var download: MutableLiveData<String> = MutableLiveData<String>()
    var sort: MutableLiveData<String> = MutableLiveData<String>()
    var brief: MutableLiveData<String> = MutableLiveData<String>()


    /**
     * These four start as null. addPascal refuses to submit until the screen has set each one.
     */
    var areaDateParam: SubjectOptionsItem? = null//地区分类参数
    var gradeDataParam: SubjectOptionsItem? = null//年级分类参数
    var typeDataParam: SubjectOptionsItem? = null//类型分类参数
    var statusDataParam: SUBJECT_STATUS? = null//状态参数

    //option选项选择框
    var areaData: MutableLiveData<List<SubjectOptionsItem>> = MutableLiveData<List<SubjectOptionsItem>>()
    var gradeData: MutableLiveData<List<SubjectOptionsItem>> = MutableLiveData<List<SubjectOptionsItem>>()
    var typeData: MutableLiveData<List<SubjectOptionsItem>> = MutableLiveData<List<SubjectOptionsItem>>()
    var statusData: MutableLiveData<List<SUBJECT_STATUS>> = MutableLiveData<List<SUBJECT_STATUS>>()
    var subjectData: MutableLiveData<List<CommonData>> = MutableLiveData<List<CommonData>>()
    /**
     * The items chosen here are sent whole as JSON in the subject id argument of the submit call.
     */
    var subjectSelectedData: MutableLiveData<List<CommonData>> = MutableLiveData<List<CommonData>>()


    /**
     * On success, replaces subjectData with a mutable copy of the returned list. A failed request
     * leaves the previous value in place.
     */
    fun getQuestionSubject() {
        launchOnlyresultByBind({
            squareRepository.getCommonDataList()
        }, {
            subjectData.value = it.toMutableList()
        })

    }


    /**
     * Checks run in a fixed order, and the first failure shows its prompt and returns. For
     * example, an empty title with an empty brief only reports the title. complete() runs only
     * after a successful submit, after the success toast is posted.
     */
    fun addPascal(complete: () -> Unit) {
        if (title.value.isNullOrEmpty()) {
            defUI.toastEvent.value = "请输入标题";
            return;
        }
        if (viewNumber.value.isNullOrEmpty()) {
            defUI.toastEvent.value = "请输入浏览数";
            return;
        }
        if (subscribe.value.isNullOrEmpty()) {
            defUI.toastEvent.value = "请输入订阅数";
            return;
        }
        if (download.value.isNullOrEmpty()) {
            defUI.toastEvent.value = "请输入下载数";
            return;
        }
        if (sort.value.isNullOrEmpty()) {
            defUI.toastEvent.value = "请输入排序值";
            return;
        }
        if (brief.value.isNullOrEmpty()) {
            defUI.toastEvent.value = "请输入简介";
            return;
        }
        if (areaDateParam == null) {
            defUI.toastEvent.value = "请选择地区分类";
            return;
        }
        if (gradeDataParam == null) {
            defUI.toastEvent.value = "请选择年级分类";
            return;
        }
        if (typeDataParam == null) {
            defUI.toastEvent.value = "请选择类型分类";
            return;
        }
        if (statusDataParam == null) {
            defUI.toastEvent.value = "请选择状态";
            return;
        }
        // A null list counts as size 0, so a list that was never set is rejected the same way as
        // an empty one.
        if ((subjectSelectedData.value?.size ?: 0) <= 0) {
            defUI.toastEvent.value = "请选择科目";
            return;
        }
        // The layout's fields for these four take digits only (inputType number), so toIntOrNull()
        // reads them; a value too large for Int shows that field's prompt.
        val mSubscribe = subscribe.value?.toIntOrNull() ?: run { defUI.toastEvent.value = "请输入订阅数"; return }
        val mDownload = download.value?.toIntOrNull() ?: run { defUI.toastEvent.value = "请输入下载数"; return }
        val mViewNumber = viewNumber.value?.toIntOrNull() ?: run { defUI.toastEvent.value = "请输入浏览数"; return }
        val mSort = sort.value?.toIntOrNull() ?: run { defUI.toastEvent.value = "请输入排序值"; return }
        // The whole list is serialized, so two selected items become a JSON array of two objects,
        // not a list of ids.
        val mSubjectId = GsonUtils.toJson(subjectSelectedData.value)
        // The fallbacks only satisfy the nullable types. The checks above required each value to
        // be set at the time of the call.
        launchOnlyresultByBind({
            subjectRepository.submitAnswer(
                areaDateParam?.id ?: 0,
                mSubjectId,
                gradeDataParam?.id ?: 0,
                brief.value ?: "",
                mSubscribe,
                mDownload,
                mViewNumber,
                mSort,
                statusDataParam?.type ?: 0,
                title.value ?: "",
                typeDataParam?.id ?: 0,
                0
            )
        }, {
            defUI.toastEvent.value = "添加成功"
            complete()
        })
    }


    /**
     * The three requests run strictly one after another. Each success posts its list before the
     * next request starts. A failed response throws, which skips the later requests and goes to
     * catch, and catch only logs. Lists already posted stay filled.
     */
    fun getSubjectOptions() {
        launchUI {
            launchFlow {
                subjectRepository.getSubjectOptions()
            }.flatMapConcat { response ->
                if (!response.isSuccess) {
                    throw ResponseThrowable(response.code(), response.msg())
                } else {
                    areaData.postValue(response.data.toMutableList())
                    launchFlow { subjectRepository.getDefaultSubjectOptions() }
                }
            }.flatMapConcat { response ->
                if (!response.isSuccess) {
                    throw ResponseThrowable(response.code(), response.msg())
                } else {
                    gradeData.postValue(response.data.toMutableList())
                    launchFlow { subjectRepository.getAllOptions() }
                }
            }.onStart {
                // onStart sits upstream of flowOn(Dispatchers.IO), so it and the list updates
                // inside flatMapConcat run on IO. This is why they use postValue instead of value.
                defUI.showDialog.postValue(null)
            }.flowOn(Dispatchers.IO)
                .onCompletion {
                    defUI.dismissDialog.call()
                }.catch { throwable ->
                    val exception = GlobalConfig.instance.handleException(throwable)
                    LogUtils.e("${exception.code()}: ${exception.msg()}")
                }
                .collect { response ->
                    if (response.isSuccess) {
                        typeData.postValue(response.data.toMutableList())
                    }
                }

        }
    }

    /**
     * Fixes the status choices and their order: UPDATING, AT_ONCE, PUBLISHED. It uses value, so
     * LiveData requires the caller to be on the main thread.
     */
    fun initStatusData() {
        val tempListData = ArrayList<SUBJECT_STATUS>()
        tempListData.add(SUBJECT_STATUS.UPDATING)
        tempListData.add(SUBJECT_STATUS.AT_ONCE)
        tempListData.add(SUBJECT_STATUS.PUBLISHED)
        statusData.value = tempListData.toMutableList()
    }
}

/*
 * Chains three repository requests and posts their lists into the view model's LiveData: the first
 * fills areaData, the second gradeData and the last typeData. Each request starts only after the
 * previous result was successful. A failed result becomes a ResponseThrowable, which ends the
 * chain, so later lists are not loaded. showDialog is posted at start, and dismissDialog is called
 * on completion whether the chain ends normally or with an error. Errors are then logged through
 * GlobalConfig and swallowed.
 */
package com.draletec.school.viewmodel

import com.dravevel.mvvm.a.GlobalConfig
import com.dravevel.mvvm.b.ResponseThrowable
import com.blankj.utilcode.util.LogUtils
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.SubjectOptionsItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Dispatchers

/**
 * 功能：获取题目类型选项任务
 */
class GetSubjectOptionsJob(private val viewModel: SubjectViewModel) {

    suspend fun run() {
        viewModel.launchFlow { viewModel.subjectRepository.getSubjectOptions() }
            .flatMapConcat { baseResult ->
                if (!baseResult.isSuccess) {
                    // Throwing here skips both the default-options and all-options requests.
                    throw ResponseThrowable(baseResult.code(), baseResult.msg())
                }
                viewModel.areaData.postValue(baseResult.data.toMutableList())
                return@flatMapConcat viewModel.launchFlow { viewModel.subjectRepository.getDefaultSubjectOptions() }
            }.flatMapConcat { baseResult ->
                if (!baseResult.isSuccess) {
                    throw ResponseThrowable(baseResult.code(), baseResult.msg())
                }
                viewModel.gradeData.postValue(baseResult.data.toMutableList())
                return@flatMapConcat viewModel.launchFlow { viewModel.subjectRepository.getAllOptions() }
            }.onStart { viewModel.defUI.showDialog.postValue(null) }
            .flowOn(Dispatchers.IO)
            .onCompletion { viewModel.defUI.dismissDialog.call() }
            .catch { exception ->
                val error = GlobalConfig.instance.handleException(exception)
                LogUtils.e("${error.code()}: ${error.msg()}")
            }.collect(object : kotlinx.coroutines.flow.FlowCollector<BaseResult<List<SubjectOptionsItem>>> {
                override suspend fun emit(value: BaseResult<List<SubjectOptionsItem>>) {
                    if (value.isSuccess) {
                        // An unsuccessful final result is dropped without logging, unlike the
                        // first two, which throw.
                        viewModel.typeData.postValue(value.data.toMutableList())
                    }
                }
            })
    }
}

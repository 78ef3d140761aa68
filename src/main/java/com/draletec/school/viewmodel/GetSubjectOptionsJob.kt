package com.draletec.school.viewmodel

import com.dravevel.mvvm.a.b_2
import com.dravevel.mvvm.b.c_2
import com.blankj.utilcode.util.n
import com.draletec.school.bean.BaseResult
import com.draletec.school.bean.SubjectOptionsItem
import kotlinx.coroutines.u2.a
import kotlinx.coroutines.u2.g
import kotlinx.coroutines.u2.j
import kotlinx.coroutines.u2.k
import kotlinx.coroutines.u2.l
import kotlinx.coroutines.z0

/**
 * 功能：获取题目类型选项任务
 */
class GetSubjectOptionsJob(private val viewModel: SubjectViewModel) {

    suspend fun run() {
        // Three requests run in order (areas, then default options, then all options), and each
        // one starts only after the previous result succeeded.
        viewModel.launchFlow { viewModel.subjectRepository.getAreaOptions() }
            .g { baseResult ->
                if (!baseResult.isSuccess) {
                    // A failed area result throws here, so the default-options request is never
                    // started and grade and type data are not posted.
                    throw c_2(baseResult.code(), baseResult.msg())
                }
                viewModel.areaData.postValue(baseResult.data.toMutableList())
                return@g viewModel.launchFlow { viewModel.subjectRepository.getDefaultSubjectOptions() }
            }.g { baseResult ->
                if (!baseResult.isSuccess) {
                    // A failed default-options result throws here, so the all-options request is
                    // never started.
                    throw c_2(baseResult.code(), baseResult.msg())
                }
                viewModel.gradeData.postValue(baseResult.data.toMutableList())
                return@g viewModel.launchFlow { viewModel.subjectRepository.getAllOptions() }
            }.l { viewModel.defUI.c().postValue(null) }
            .j(z0.b())
            .k { viewModel.defUI.a().b() }
            .a { exception ->
                val error = b_2.c.a().a(exception)
                n.j("${error.a()}: ${error.b()}")
            }.collect(object : kotlinx.coroutines.u2.c_2<BaseResult<List<SubjectOptionsItem>>> {
                override suspend fun emit(value: BaseResult<List<SubjectOptionsItem>>) {
                    // Only a successful type result is posted. A failed one is dropped without a
                    // message.
                    if (value.isSuccess) {
                        viewModel.typeData.postValue(value.data.toMutableList())
                    }
                }
            })
    }
}

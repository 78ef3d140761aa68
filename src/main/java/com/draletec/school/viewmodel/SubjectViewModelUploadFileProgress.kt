/*
 * Forwards each upload progress value into the view model's progress live data through launchUI.
 */
package com.draletec.school.viewmodel

/**
 * 上传文件进度回调
 */
class SubjectViewModelUploadFileProgress constructor(private val viewModel: SubjectViewModel) :
    Function1<Int, Unit> {
    override fun invoke(progress: Int) {
        viewModel.launchUI {
            viewModel.progress.value = progress
        }
    }

}

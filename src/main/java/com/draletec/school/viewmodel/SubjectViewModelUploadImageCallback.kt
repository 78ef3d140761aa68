/*
 * Same flow as the file-upload callback, but for images: after the upload completes it hides the
 * progress dialog and reports the comma-joined URLs through reportSubject, passing 0 instead of 1
 * as the last argument. Missing detail, id or type default to 0, 0 and 1. On success it toasts and
 * finishes the current activity; onFail just logs and dismisses the dialog.
 */
package com.draletec.school.viewmodel

import com.blankj.utilcode.util.LogUtils
import com.draletec.school.callback.UploadCallback
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.PhoneUtil

/**
 * 上传回调
 */
class SubjectViewModelUploadImageCallback constructor(private val viewModel: SubjectViewModel) :
    UploadCallback {
    override fun complete(urls: Array<String>) {
        LogUtils.e(urls)
        viewModel.dismissProgressDialog.call()
        viewModel.launchOnlyresultByBind({
            val detailBean = viewModel.subjectUploadDetailData.value
            val subjectId = detailBean?.id ?: 0
            val systemId = viewModel.subjectUploadIdData.value ?: 0
            val type = viewModel.subjectUploadTypeData.value ?: 1
            val context = PhoneUtil.instance.joinWithCommas(urls)
            viewModel.subjectRepository.reportSubject(subjectId, systemId, type, context, 0)
        }, {
            val type = viewModel.subjectUploadTypeData.value
            // A null type shows the answer toast, while the report sent type 1.
            if (type == null || type != 1) {
                viewModel.defUI.toastEvent().value = "答案上传成功"
            } else {
                viewModel.defUI.toastEvent().value = "试题上传成功"
            }
            ActivityNavigator.instance.finishCurrentActivity()
        })
    }

    override fun onFail() {
        LogUtils.e("onFail")
        viewModel.defUI.dismissDialogEvent().call()
    }

}

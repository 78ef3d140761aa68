/*
 * Validates and submits a report about the item held in id and type. The text in content must be
 * non-blank and at most 200 characters; otherwise a toast message is posted and nothing is sent.
 * With no images, the form is submitted directly with an empty image field. With images, they are
 * uploaded through QiniuUploader first, and the returned URLs, joined by PhoneUtil.joinWithCommas,
 * go into the same submitAccountForm call. On success a toast is posted and the current activity
 * is closed through ActivityNavigator.
 */
package com.draletec.school.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.draletec.school.base.BaseAdminViewModel
import com.draletec.school.callback.UploadCallback
import com.draletec.school.repository.AccountRepository
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.PhoneUtil
import com.draletec.school.util.QiniuUploader
import com.draletec.school.util.RepositoryProvider

class ReportViewModel : BaseAdminViewModel() {
    /**
     * Fetched from RepositoryProvider on first access and reused afterwards.
     */
    private val adminRepository: AccountRepository by lazy {
        RepositoryProvider.getAccountRepository()
    }
    var content = MutableLiveData<String>()//举报内容
    var id = MutableLiveData<String>()
    var type = MutableLiveData<String>()//类型
    /**
     * Images picked for the report; when this list is empty, no upload is attempted.
     */
    var reportImageData: MutableList<Uri> = ArrayList()

    /**
     * 举报
     */
    fun reportContent(context: Context) {
        if (content.value.isNullOrBlank()) {
            defUI.toast.value = "请输入举报内容"
            return
        }
        // The non-null assertion cannot throw here because the blank check above already returned
        // on null; for example, 201 characters are rejected and 200 pass.
        if (content.value!!.length > 200) {
            defUI.toast.value = "最多输入200个字符"
            return
        }
        if (reportImageData.size == 0) {
            defUI.loading.show()
            launchOnlyresultByBind({
                adminRepository.submitAccountForm(id.value!!, type.value!!, content.value!!, "")
            }, {
                defUI.toast.value = "举报成功"
                ActivityNavigator.instance.finishCurrentActivity()
            })
        } else {
            defUI.loading.show()
            QiniuUploader.getInstance().uploadFiles(
                context,
                reportImageData,
                object : UploadCallback {
                    override fun complete(urls: Array<String>) {
                        LogUtils.e(urls)
                        // Submission starts only from the complete callback, so nothing is sent
                        // when onFail is called instead.
                        launchOnlyresultByBind(
                            {
                                adminRepository.submitAccountForm(
                                    id.value!!,
                                    type.value!!,
                                    content.value!!,
                                    PhoneUtil.joinWithCommas(urls)
                                )
                            },
                            {
                                defUI.dialog.dismiss()
                                defUI.toast.value = "举报成功"
                                ActivityNavigator.instance.finishCurrentActivity()
                            })
                    }

                    override fun onFail() {
                        defUI.toast.value = "上传图片失败"
                        defUI.dialog.dismiss()
                    }
                })
        }


    }
}

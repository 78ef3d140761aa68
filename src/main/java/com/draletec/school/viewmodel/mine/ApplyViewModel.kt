/*
 * Collects and submits three kinds of applications: real-name verification, question-solving and
 * teacher qualification, plus loading the subject list and the user's existing real-name record.
 * Views write the form fields and photo Uris into the LiveData fields here. Each submit method
 * checks the fields it needs and stops at the first gap with a toast. It then uploads the photos
 * through QiniuUploader and, in the upload callback, sends the returned URLs with the form values
 * to the square repository. A successful submission shows a toast and finishes the calling
 * activity.
 */
package com.draletec.school.viewmodel.mine

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindViewModel
import com.draletec.school.bean.CommonData
import com.draletec.school.bean.RealNameApplyItem
import com.draletec.school.bean.UserBean
import com.draletec.school.callback.UploadCallback
import com.draletec.school.util.QiniuUploader
import com.draletec.school.util.RepositoryProvider

class ApplyViewModel : BaseBindViewModel() {
    /**
     * Created on first access, so building the view model does not touch the repository.
     */
    private val squareRepository by lazy {
        RepositoryProvider.getSquareRepository()
    }

    /**
     * 待切换照片 标志位
     */
    var switchPhotoTagData = MutableLiveData<String>()

    /**
     * 教师资格证
     */
    var qualificationUriData = MutableLiveData<Uri>()

    /**
     *  身份证正面
     */
    var positiveUriData = MutableLiveData<Uri>()

    /**
     * 身份证反面
     */
    var reverseSideUriData = MutableLiveData<Uri>()

    /**
     * 实名认证申请信息
     */
    var realNameApplyData = MutableLiveData<RealNameApplyItem>()

    /**
     * 解题申请 学科数据
     */
    var subjectData = MutableLiveData<List<CommonData>>()

    /**
     * 解题申请 学科已选择数据
     */
    var subjectSelectedData = MutableLiveData<List<CommonData>>()

    /**
     * Free-text form values, read with !! inside the upload callbacks; they must still be non-null
     * when the upload completes, not only when validation ran.
     */
    var name = MutableLiveData<String>()
    var idNumber = MutableLiveData<String>()
    var phoneNumber = MutableLiveData<String>()
    var subject = MutableLiveData<String>()

    /**
     * Tag values defined for the three photo slots, usable as the argument to switchPhoto.
     */
    val qualification: String = "QUALIFICATION_TAG"
    val positive: String = "ID_POSITIVE_TAG"
    val reverse_side: String = "ID_REVERSE_SIDE_TAG"

    /**
     * 实名申请提交
     */
    fun applyRealNameCheck(activity: Activity) {
        // Checks run top to bottom and only the first failing one is reported, so empty name and
        // empty phone together toast only the name message.
        if (name.value.isNullOrEmpty()) {
            defUI.toastEvent.value = "请输入真实名称"
            return
        }
        if (idNumber.value.isNullOrEmpty()) {
            defUI.toastEvent.value = "请输入证件号码"
            return
        }
        if (phoneNumber.value.isNullOrEmpty()) {
            defUI.toastEvent.value = "请输入手机号码"
            return
        }
        if (positiveUriData.value == null) {
            defUI.toastEvent.value = "身份证正面不能为空"
            return
        }
        if (reverseSideUriData.value == null) {
            defUI.toastEvent.value = "身份证反面不能为空"
            return
        }

        // Upload order fixes the URL order: urls[0] is the ID front and urls[1] the ID back,
        // matching the arguments passed to submitSquareReply.
        val uriArrays = ArrayList<Uri>();
        uriArrays.add(positiveUriData.value!!)
        uriArrays.add(reverseSideUriData.value!!)

        // The loading dialog is shown before the upload; the failure callback below dismisses it.
        defUI.showDialog.call()
        QiniuUploader.getInstance().uploadFiles(activity, uriArrays, object : UploadCallback {
            override fun complete(urls: Array<String>) {
                LogUtils.e(urls)
                // The first block runs the repository request; the second runs on its result,
                // toasting and closing the screen.
                launchOnlyresultByBind({
                    squareRepository.submitSquareReply(
                        name.value!!,
                        idNumber.value!!,
                        phoneNumber.value!!,
                        urls[0],
                        urls[1]
                    )
                }, {
                    defUI.toastEvent.value = "提交成功，请等待审核完成！"
                    activity.finish()
                })
            }

            override fun onFail() {
                defUI.dismissDialog.call()
            }

        })

    }

    /**
     * 解题申请提交
     */
    fun applyQuestionCheck(activity: Activity) {
        if (name.value.isNullOrEmpty()) {
            defUI.toastEvent.value = "请输入真实名称"
            return
        }
        if (idNumber.value.isNullOrEmpty()) {
            defUI.toastEvent.value = "请输入证件号码"
            return
        }
        // The question application requires a subject where the real-name form requires a phone
        // number.
        if (subject.value.isNullOrEmpty()) {
            defUI.toastEvent.value = "请选择申请科目"
            return
        }
        if (positiveUriData.value == null) {
            defUI.toastEvent.value = "身份证正面不能为空"
            return
        }
        if (reverseSideUriData.value == null) {
            defUI.toastEvent.value = "身份证反面不能为空"
            return
        }
        // Same two-photo order as the real-name path: front first, back second.
        val uriArrays = ArrayList<Uri>();
        uriArrays.add(positiveUriData.value!!)
        uriArrays.add(reverseSideUriData.value!!)

        defUI.showDialog.call()
        QiniuUploader.getInstance().uploadFiles(activity, uriArrays, object : UploadCallback {
            override fun complete(urls: Array<String>) {
                LogUtils.e(urls)
                launchOnlyresultByBind({
                    squareRepository.submitReport(
                        name.value!!,
                        idNumber.value!!,
                        subject.value!!,
                        urls[0],
                        urls[1]
                    )
                }, {
                    defUI.toastEvent.value = "提交成功，请等待审核完成！"
                    activity.finish()
                })
            }

            override fun onFail() {
                defUI.dismissDialog.call()
            }

        })
    }


    /**
     * 教师资格申请提交
     */
    fun applyQuestionTeacherCheck(activity: Activity) {
        if (name.value.isNullOrEmpty()) {
            defUI.toastEvent.value = "请输入真实名称"
            return
        }
        if (idNumber.value.isNullOrEmpty()) {
            defUI.toastEvent.value = "请输入证件号码"
            return
        }
        if (subject.value.isNullOrEmpty()) {
            defUI.toastEvent.value = "请选择申请科目"
            return
        }
        if (qualificationUriData.value == null) {
            defUI.toastEvent.value = "教师资格证图片不能为空"
            return
        }
        if (positiveUriData.value == null) {
            defUI.toastEvent.value = "身份证正面不能为空"
            return
        }
        if (reverseSideUriData.value == null) {
            defUI.toastEvent.value = "身份证反面不能为空"
            return
        }
        // Three uploads in this order give urls[0] certificate, urls[1] ID front, urls[2] ID back.
        val uriArrays = ArrayList<Uri>();
        uriArrays.add(qualificationUriData.value!!)
        uriArrays.add(positiveUriData.value!!)
        uriArrays.add(reverseSideUriData.value!!)

        QiniuUploader.getInstance().uploadFiles(activity, uriArrays, object : UploadCallback {
            override fun complete(urls: Array<String>) {
                LogUtils.e(urls)
                launchOnlyresultByBind({
                    // Arguments are reordered against the upload order: front is urls[1], back is
                    // urls[2] and the certificate urls[0] goes last.
                    squareRepository.updateProfile(
                        name.value!!,
                        idNumber.value!!,
                        subject.value!!,
                        urls[1],
                        urls[2],
                        urls[0]
                    )
                }, {
                    defUI.toastEvent.value = "提交成功，请等待审核完成！"
                    activity.finish()
                })
            }

            override fun onFail() {
            }

        })

    }


    fun getIdCardCheck() {
        launchOnlyresultByBind({
            // The user id comes from the shared app config and falls back to an empty id when no
            // user or uid is present.
            val userBean = AppConfig.userLiveData.value as UserBean?
            squareRepository.fetchRealNameApply(userBean?.uid?.toString() ?: "")
        }, {
            // Observers receive the fetched application record, for example to show its current
            // status.
            realNameApplyData.value = it
        })

    }

    fun getQuestionSubject() {
        launchOnlyresultByBind({
            // Loads the subject options into subjectData; the chosen ones are kept separately in
            // subjectSelectedData.
            squareRepository.getCommonDataList()
        }, {
            subjectData.value = it
        })

    }


    /**
     * 切换照片
     */
    fun switchPhoto(tag: String) {
        // Only publishes the tag; whatever observes switchPhotoTagData decides which photo slot to
        // replace.
        switchPhotoTagData.value = tag
    }
}

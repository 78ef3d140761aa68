/*
 * Holds the draft state of three kinds of square posts as LiveData and lists bound to the UI, and
 * turns each draft into a repository submission: image mood posts, articles with optional covers,
 * and questions. Any flow that carries images first shows a waiting dialog and uploads the local
 * Uris through QiniuUploader. Only inside the upload callback does it call the repository, passing
 * the returned URLs joined with commas. Article publishing is split in two: jumpCover checks the
 * title and content and opens the cover screen, then publishSquareArticle uploads zero, one or
 * three covers by cover type before publishArticle submits. Lookup methods fill the grade,
 * subject, tag and own-article lists, and each successful publish finishes the current activity.
 */
package com.draletec.school.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindViewModel
import com.draletec.school.bean.CommonData
import com.draletec.school.bean.SquareTagBean
import com.draletec.school.callback.UploadCallback
import com.draletec.school.entity.HomeEntity
import com.draletec.school.event.FinishEvent
import com.draletec.school.repository.HomeRepository
import com.draletec.school.repository.SquareRepository
import com.draletec.school.ui.square.SquarePublishArticleCoverActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.PhoneUtil
import com.draletec.school.util.QiniuUploader
import com.draletec.school.util.RepositoryProvider
import com.jeremyliao.liveeventbus.LiveEventBus

class SquarePublishViewModel : BaseBindViewModel() {
    //圈子图片数据选择
    var squarePublishImageData: MutableList<Uri> = arrayListOf()
    /**
     * Filled by getSquareLabelList, which also presets labelId to the first tag's id.
     */
    var squareLabelData: MutableLiveData<MutableList<SquareTagBean>> =
        MutableLiveData<MutableList<SquareTagBean>>()

    //心情内容
    var squareContent: MutableLiveData<String> = MutableLiveData<String>()

    //定位
    var aMapLocationData: MutableLiveData<AMapLocation> = MutableLiveData<AMapLocation>()

    //地址
    var locationData: MutableLiveData<String> = MutableLiveData<String>()

    //播种
    var seedingId: MutableLiveData<Int> = MutableLiveData<Int>()

    //选择标签
    var labelId: String = ""

    //常量
    val emptyUri = Uri.EMPTY

    //文章内容
    var squareArticleContent: MutableLiveData<String> = MutableLiveData<String>()

    //定位
    var aMapArticleLocationData: MutableLiveData<AMapLocation> = MutableLiveData<AMapLocation>()

    //文章地址
    var locationArticleData: MutableLiveData<String> = MutableLiveData<String>()

    //文章标题
    var squareArticleTitle: MutableLiveData<String> = MutableLiveData<String>()

    //文章地址
    var squareArticleAddress: MutableLiveData<String> = MutableLiveData<String>()

    //年级Data
    var gradeData: MutableLiveData<MutableList<CommonData>> =
        MutableLiveData<MutableList<CommonData>>()

    //科目Data
    var subjectData: MutableLiveData<MutableList<CommonData>> =
        MutableLiveData<MutableList<CommonData>>()

    //选择的年级
    var selectGradeData: MutableLiveData<CommonData?> = MutableLiveData<CommonData?>()

    //选择的科目
    var selectSubjectData: MutableLiveData<CommonData?> = MutableLiveData<CommonData?>()

    //题号
    var subjectNoData: MutableLiveData<String> = MutableLiveData<String>()

    //问题
    var subjectQuestionData: MutableLiveData<String> = MutableLiveData<String>()

    //问题图片
    var squarePublishQuestionImageData: MutableList<Uri> = arrayListOf()

    //文章封面类型
    var squarePublishArticleCoverTypeData: MutableLiveData<Int> =
        MutableLiveData<Int>(0)

    //文章封面单个封面
    var squarePublishArticleCoverOneImageData: MutableLiveData<Uri> = MutableLiveData()

    //文章封面多个封面
    var squarePublishArticleCoverThreeImageData1: MutableLiveData<Uri> = MutableLiveData()

    /**
     * Second of the three cover slots; all three slots must be non-null when the cover type is 2.
     */
    var squarePublishArticleCoverThreeImageData2: MutableLiveData<Uri> = MutableLiveData()

    /**
     * Third cover slot, checked last by publishSquareArticle.
     */
    var squarePublishArticleCoverThreeImageData3: MutableLiveData<Uri> = MutableLiveData()

    // Repository
    private val homeRepository: HomeRepository by lazy { RepositoryProvider.getHomeRepository() }
    /**
     * Both repositories are resolved from RepositoryProvider only on first use.
     */
    private val squareRepository: SquareRepository by lazy { RepositoryProvider.getSquareRepository() }

    //我的文章数据
    var myArticleData = MutableLiveData<MutableList<HomeEntity>>()

    //我的文章页数数据
    var myArticlePageData = MutableLiveData<Int>()

    /**
     * 拉取当前用户的文章
     */
    fun getArticleList(page: Int) {
        // Fetches the given page for the current user's uid. The uid goes through toString even
        // when userLiveData holds no user, so an absent user is sent as the text "null".
        launchOnlyresultByBind({
            homeRepository.fetchHomeItems(
                "",
                AppConfig.userLiveData.value?.uid.toString(),
                page
            )
        }, {
            // Wraps each returned item in a HomeEntity whose first argument is a type code, with
            // the item placed in exactly one of the three slots.
            val homeAdapter =
                arrayListOf<HomeEntity>()
            it.data.forEach { it2 ->
                val multiItemEntity: HomeEntity
                // image_type 1 gives code 1 in the first slot and 2 gives code 2 in the second.
                // Both 0 and any unknown value, such as 5, give code 3 in the third slot.
                when (it2.image_type) {
                    //无图
                    0 -> {
                        multiItemEntity = HomeEntity(3, null, null, it2)
                    }
                    //单图
                    1 -> {
                        multiItemEntity = HomeEntity(1, it2, null, null)
                    }
                    //多图
                    2 -> {
                        multiItemEntity =
                            HomeEntity(2, null, it2, null)

                    }
                    else -> multiItemEntity = HomeEntity(3, null, null, it2)
                }
                homeAdapter.add(multiItemEntity)
            }
            // Replaces the whole list rather than appending, so the observer receives only the
            // requested page.
            myArticleData.value = homeAdapter
            // last_page lets the observer tell whether more pages remain to request.
            myArticlePageData.value = it.last_page
        })
    }

    /**
     * 获取问题年级
     */
    fun getQuestionGrade() {
        launchOnlyresultByBind({
            squareRepository.getCommonData()
        }, {
            // Copied into a mutable list so observers can edit it in place.
            gradeData.value = it.toMutableList()
        })
    }

    /**
     * 获取问题科目
     */
    fun getQuestionSubject() {
        launchOnlyresultByBind({
            squareRepository.getCommonDataList()
        }, {
            // Same handling as grades, but the data comes from the subject list call.
            subjectData.value = it.toMutableList()
        })
    }

    /**
     * 获取圈子标签
     */
    fun getSquareLabelList() {
        launchOnlyresultByBind({
            squareRepository.getSquareTagList()
        }, {
            squareLabelData.value = it.data.toMutableList()
            // A non-empty result resets the selected tag to the first one. An empty result leaves
            // labelId as it was.
            if (it.data.isNotEmpty()) labelId = it.data[0].id.toString()
        })
    }

    /**
     * 跳转文章封面
     */
    fun jumpCover() {
        // Title is checked before content, and text made only of whitespace counts as missing.
        if (squareArticleTitle.value.isNullOrBlank()) {
            ToastUtils.showShort("请先输入标题")
            return
        }
        if (squareArticleContent.value.isNullOrBlank()) {
            ToastUtils.showShort("请先输入内容")
            return
        }
        // The cover screen receives the draft under the keys title, content and address; the
        // address comes from locationArticleData and may be null.
        val bundle = Bundle().apply {
            putString("title", squareArticleTitle.value)
            putString("content", squareArticleContent.value)
            putString("address", locationArticleData.value)
        }
        ActivityNavigator.instance.startActivityWithBundle(
            SquarePublishArticleCoverActivity::class.java,
            bundle
        )
    }

    /**
     * 发布文章
     */
    fun publishArticle(urls: Array<String>) {
        // A null cover type is sent as 0. With no covers the URL array is empty, so nothing is
        // joined.
        launchOnlyresultByBind({
            //发布
            homeRepository.submitHomeForm(
                squareArticleTitle.value.orEmpty(),
                squareArticleContent.value.orEmpty(),
                squareArticleAddress.value.orEmpty(),
                PhoneUtil.instance.joinWithCommas(urls),
                squarePublishArticleCoverTypeData.value ?: 0
            )
        }, {
            // After success the toast is shown, the current screen is finished, and a FinishEvent
            // is posted on the "FINISHEVENT" channel so other listening screens can close as well.
            defUI.toastEvent.value = "文章发布成功"
            //结束
            ActivityNavigator.instance.finishCurrentActivity()
            //发送结束事件
            LiveEventBus.get("FINISHEVENT", FinishEvent::class.java)
                .post(FinishEvent(true))
        })
    }

    /**
     * 发布问题
     */
    fun publishQuestion(context: Context) {
        // Questions are not checked before upload; an unselected grade or subject is sent as an
        // empty string.
        defUI.showDialog.call()
        QiniuUploader.getInstance().uploadFiles(
            context,
            squarePublishQuestionImageData,
            object : UploadCallback {
                // The dialog is dismissed before the submission is launched, so it does not cover
                // the network call.
                override fun complete(urls: Array<String>) {
                    defUI.dismissDialog.call()
                    launchOnlyresultByBind({
                        //发布
                        squareRepository.submitAnswer(
                            selectGradeData.value?.id?.toString().orEmpty(),
                            selectSubjectData.value?.id?.toString().orEmpty(),
                            subjectNoData.value.orEmpty(),
                            PhoneUtil.instance.joinWithCommas(urls),
                            subjectQuestionData.value.orEmpty()
                        )
                    }, {
                        defUI.toastEvent.value = "答疑发布成功"
                        ActivityNavigator.instance.finishCurrentActivity()
                    })
                }

                // A failed upload only closes the dialog, with no message and no submission.
                override fun onFail() {
                    defUI.dismissDialog.call()
                }

            })
    }

    /**
     * 发布心情
     */
    fun publishSquare(context: Context) {
        //判断是否有图片
        if (squarePublishImageData.count() == 0) {
            // At least one image is required. Without one the method returns before any dialog or
            // upload.
            defUI.toastEvent.value = "请选择图片"
            return
        }
        //展示等待
        defUI.showDialog.call()
        //上传图片
        QiniuUploader.getInstance()
            .uploadFiles(context, squarePublishImageData, object : UploadCallback {
                override fun complete(urls: Array<String>) {
                    LogUtils.e(urls)
                    defUI.dismissDialog.call()
                    //发布
                    launchOnlyresultByBind({
                        // squareContent is passed for two parameters. Missing location values
                        // become empty strings for latitude, longitude and city.
                        squareRepository.submitTopic(
                            labelId,
                            squareContent.value ?: "",
                            squareContent.value ?: "",
                            PhoneUtil.instance.joinWithCommas(urls),
                            aMapLocationData.value?.latitude?.toString().orEmpty(),
                            aMapLocationData.value?.longitude?.toString().orEmpty(),
                            aMapLocationData.value?.city.orEmpty()
                        )
                    }, {
                        // The screen is finished only after the server accepts the post.
                        defUI.toastEvent.value = "心情发布成功"
                        //结束
                        ActivityNavigator.instance.finishCurrentActivity()
                    })
                }

                // Unlike the question flow, a failed upload here shows a message before closing
                // the dialog.
                override fun onFail() {
                    defUI.toastEvent.value = "上传图片失败"
                    defUI.dismissDialog.call()
                }

            })
    }

    /**
     * 按所选封面发布文章
     */
    fun publishSquareArticle() {
        // Cover type 0 means no cover, 1 a single cover and 2 three covers. Any other value,
        // including null, does nothing.
        when (squarePublishArticleCoverTypeData.value) {
            //没有封面
            0 -> {
                // No upload is needed, so the article is submitted straight away with an empty URL
                // array.
                publishArticle(arrayOf())
            }
            //一个封面
            1 -> {
                // A missing cover stops the flow before the dialog is shown.
                if (squarePublishArticleCoverOneImageData.value == null) {
                    ToastUtils.showShort("请先选择封面")
                    return
                }
                //展示等待
                defUI.showDialog.call()
                // The current activity is used as the upload context, and the !! throws if no
                // activity is current.
                QiniuUploader.getInstance()
                    .uploadFile(
                        ActivityNavigator.instance.getCurrentActivity()!!,
                        squarePublishArticleCoverOneImageData.value!!,
                        object : UploadCallback {
                            // publishArticle only launches the submission, so the dialog is
                            // dismissed right after the launch, not after the server replies.
                            override fun complete(urls: Array<String>) {
                                LogUtils.e(urls)
                                //发布文章
                                publishArticle(urls)
                                defUI.dismissDialog.call()
                            }

                            // Upload failure leaves the draft untouched so the user can retry.
                            override fun onFail() {
                                defUI.dismissDialog.call()
                            }

                        })
            }
            //三个封面
            2 -> {
                // Slots are checked in order, so the toast names the first empty slot.
                if (squarePublishArticleCoverThreeImageData1.value == null) {
                    ToastUtils.showShort("请先选择封面1")
                    return
                }
                if (squarePublishArticleCoverThreeImageData2.value == null) {
                    ToastUtils.showShort("请先选择封面2")
                    return
                }
                if (squarePublishArticleCoverThreeImageData3.value == null) {
                    ToastUtils.showShort("请先选择封面3")

                    return
                }
                // Holds the covers in slot order 1, 2, 3; the checks above make the !! safe here.
                val list =
                    mutableListOf(
                        squarePublishArticleCoverThreeImageData1.value!!,
                        squarePublishArticleCoverThreeImageData2.value!!,
                        squarePublishArticleCoverThreeImageData3.value!!
                    )
                //展示等待
                defUI.showDialog.call()
                //上传图片
                QiniuUploader.getInstance().uploadFiles(
                    ActivityNavigator.instance.getCurrentActivity()!!,
                    list,
                    object : UploadCallback {
                        // Same sequence as the single-cover case, with all the returned URLs
                        // passed on together.
                        override fun complete(urls: Array<String>) {
                            LogUtils.e(urls)
                            //发布文章
                            publishArticle(urls)
                            defUI.dismissDialog.call()
                        }

                        // Failure only closes the dialog and keeps all three selections.
                        override fun onFail() {
                            defUI.dismissDialog.call()
                        }

                    }
                )
            }

        }
    }
}

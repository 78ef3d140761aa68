/*
 * Backs a subject browsing screen: it loads filter options, banners, paged subject search results,
 * a subject's comments and their replies, and handles liking, subscribing, sharing, commenting and
 * uploading. Each request goes through the subject or home repository, and its result is written
 * into a LiveData field that the UI observes. The filter fields and searchContentData must be set
 * before getSubjectList, subjectIdData before any comment call, and subjectDetailData1 before
 * like, subscribe or share. Posting comments, liking, point orders and uploads open the login
 * screen instead when the user is not logged in.
 */
package com.draletec.school.viewmodel

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseAdminViewModel
import com.draletec.school.bean.BannerItem
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.Subject
import com.draletec.school.bean.SubjectDetailBean
import com.draletec.school.bean.SubjectItem
import com.draletec.school.bean.SubjectOptionsItem
import com.draletec.school.callback.ImageSelectorListener
import com.draletec.school.util.RepositoryProvider
import com.draletec.school.repository.SubjectApi
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DialogHelper
import com.draletec.school.util.QiniuUploader
import com.luck.picture.lib.entity.LocalMedia
import com.zlylib.fileselectorlib.bean.EssFile
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class SubjectViewModel : BaseAdminViewModel() {
    /**
     * Holds only the page most recently fetched by getSubjectList; each call replaces the list
     * rather than adding to it.
     */
    var subjectData = MutableLiveData<List<SubjectItem>>()
    var typeData = MutableLiveData<List<SubjectOptionsItem>>()
    var gradeData = MutableLiveData<List<SubjectOptionsItem>>()
    var areaData = MutableLiveData<List<SubjectOptionsItem>>()
    var locationData = MutableLiveData<String>()
    var searchContentData = MutableLiveData<String>()
    var pascalSonCommentData = MutableLiveData<List<CommentItem>>()
    /**
     * Holds the reply list's last_page from the server, not the page currently shown.
     */
    var pascalSonCommentPageData = MutableLiveData(1)
    var pascalSonCommentTotalData = MutableLiveData(1)
    var sdCommentData = MutableLiveData<List<CommentItem>>()
    var commentPageData = MutableLiveData(1)
    var subjectCommentCountData = MutableLiveData<Int>()

    //筛选请求条件的参数
    var typeIdData = MutableLiveData<String>()
    /**
     * Along with typeIdData, areaIdData and searchContentData, this is read by getSubjectList at
     * request time; a null value is sent as an empty string.
     */
    var classIdData = MutableLiveData<String>()
    var areaIdData = MutableLiveData<String>()

    /**
     * Identifies the subject for fetching and posting comments; if it is unset, 0 is sent.
     */
    var subjectIdData = MutableLiveData<Int>()
    var sdRecommendData = MutableLiveData<List<SubjectItem>>() //推荐的题目
    var sdSubjectData = MutableLiveData<List<Subject>>()
    var subjectDetailData1 = MutableLiveData<SubjectDetailBean>()
    var subjectDetailDateData = MutableLiveData<String>()
    var subjectPageData = MutableLiveData(1)
    var subjectDetailTypeIdData = MutableLiveData<Int>()
    var subscribeData = MutableLiveData<Boolean>()
    /**
     * Image Uris handed to the uploader as one batch; uploadImage stops early when the list is
     * empty.
     */
    var subjectUploadImageData: MutableList<Uri> = mutableListOf()
    val emptyUri: Uri = Uri.EMPTY
    var subjectUploadTypeData = MutableLiveData<Int>()
    var subjectUploadTypeNameData = ""
    var subjectUploadIdData = MutableLiveData<Int>()
    var subjectUploadDetailData = MutableLiveData<SubjectDetailBean>()

    var homeBannerData = MutableLiveData<List<BannerItem>>()

    /**
     * 0 makes uploadSubject upload images, and any other value uploads the selected file.
     */
    var uploadSubjectTypeData = MutableLiveData(0)
    var selectFileData = MutableLiveData<EssFile>()

    /**
     * Both repositories are created on first use and then reused by every request in this
     * ViewModel.
     */
    private val homeRepository by lazy { RepositoryProvider.getHomeRepository() }
    internal val subjectRepository by lazy { RepositoryProvider.getSubjectRepository() }

    fun getBannerList() = launchOnlyresultByBind({ homeRepository.fetchBannerList(1) }, {
        homeBannerData.value = it.toMutableList()
    })

    fun getSubjectOptions() = launchUI {
        // The three requests run at once, and awaitAll returns results in list order: index 0
        // (getDefaultSubjectOptions) feeds gradeData, 1 (getAllOptions) feeds typeData, 2 feeds
        // areaData. If any request fails, awaitAll throws and none of the three is set. typeData
        // is set last: its observer reads all three lists.
        listOf(
            async {
                //发起网络请求
                subjectRepository.getDefaultSubjectOptions().data
            },
            async {
                subjectRepository.getAllOptions().data
            },
            async { subjectRepository.getSubjectOptions().data }
        ).awaitAll().apply {
            //依次取出返回结果
            gradeData.value = this[0].toMutableList()
            areaData.value = this[2].toMutableList()
            typeData.value = this[1].toMutableList()
        }
    }

    /**
     * For page 2, the search sends the current filters with page 2 and replaces subjectData with
     * that page's items.
     */
    fun getSubjectList(page: Int) = launchOnlyresultByBind(
        {
            subjectRepository.searchSubjects(
                typeIdData.value ?: "",
                classIdData.value ?: "",
                areaIdData.value ?: "",
                searchContentData.value ?: "", page
            )
        },
        {
            subjectData.value = it.data.toMutableList()
            // Stores last_page, the total page count, so the UI can tell when no more pages
            // remain.
            subjectPageData.value = it.last_page
        }
    )

    fun showCommentDialog(
        onCommentShowListener: ImageSelectorListener? = null, complete: (String, String) -> Unit
    ) {
        // Only an explicit true counts as logged in; a null login state opens the login screen.
        if (AppConfig.loginStatusLiveData.value == true) {
            DialogHelper.instance.showCommentDialog(
                true,
                CommentDialogListener(complete, onCommentShowListener)
            )
        } else ActivityNavigator.instance.startLoginActivity()
    }

    fun selectResultImageData(result: ArrayList<LocalMedia>) {
        DialogHelper.instance.appendImages(result)
    }

    /**
     * Runs with isShowDialog = false, so refreshing comments after a post or a vote shows no
     * loading dialog.
     */
    fun getSubjectComment(commentPage: Int) =
        launchOnlyresultByBind({
            subjectRepository.getCommentsPage(subjectIdData.value ?: 0, commentPage)
        }, {
            sdCommentData.value = it.data
            commentPageData.value = it.last_page
            // The total from the server is kept apart so the comment count can be shown regardless
            // of which page is loaded.
            subjectCommentCountData.value = it.total
        }, isShowDialog = false)

    fun getSubjectDetailData(commentPage: Int) = launchUI(SubjectDetailDataBlock(this, commentPage))

    /**
     * If the user is logged in, this returns the launched request; otherwise it returns the result
     * of opening login. After a successful post it reloads comment page `page` to show the new
     * comment.
     */
    fun addSubjectComment(comment: String, img: String, page: Int) =
        if (AppConfig.loginStatusLiveData.value == true) launchOnlyresultByBind({
            subjectRepository.uploadRecord(
                subjectIdData.value ?: 0,
                comment,
                img,
                locationData.value ?: ""
            )
        }, { getSubjectComment(page) })
        else ActivityNavigator.instance.startLoginActivity()

    /**
     * fatherId is passed as the parent comment, which makes the post a reply. On success, both the
     * top-level page and that parent's reply page are reloaded.
     */
    fun addSubjectCommentBySon(
        fatherId: Int, comment: String, img: String, commentPage: Int,
        commentSonPage: Int
    ) =
        if (AppConfig.loginStatusLiveData.value == true) launchOnlyresultByBind({
            subjectRepository.uploadRecord(
                subjectIdData.value ?: 0,
                comment,
                img,
                locationData.value ?: "",
                fatherId
            )
        }, {
            defUI.toast.value = "评论发表成功"
            getSubjectComment(commentPage)
            getPascalSonComment(fatherId.toString(), commentSonPage)
        })
        else ActivityNavigator.instance.startLoginActivity()


    fun like() = if (AppConfig.loginStatusLiveData.value == true) {
        val data = subjectDetailData1.value
        // 2 undoes an existing like and 1 adds one; when is_like is true, "dianzan" is sent with
        // 2.
        val code = if (data?.is_like == true) 2 else 1
        // Without loaded detail data, nothing is sent and the branch evaluates to Unit.
        if (data == null) Unit else launchOnlyresultByBind(
            { subjectRepository.submitComment(data.id, "dianzan", code) }, {
                // The flag is changed on the same object, and assigning it back to the LiveData
                // makes observers run again.
                data.is_like = !data.is_like
                subjectDetailData1.value = data
            })
    } else ActivityNavigator.instance.startLoginActivity()

    /**
     * The request's code is chosen from is_subscribe when the request is built: 2 if subscribed,
     * otherwise 1.
     */
    fun subscribe() {
        if (subjectDetailData1.value == null) return
        launchOnlyresultByBind({
            subjectRepository.rateSubject(
                subjectDetailData1.value!!.id,
                if (subjectDetailData1.value!!.is_subscribe) 2 else 1
            )
        }, {
            // subscribeData receives the new state before the flag on the detail object is
            // flipped, so both hold the same value afterward.
            subscribeData.value = !subjectDetailData1.value!!.is_subscribe
            subjectDetailData1.value!!.is_subscribe =
                !subjectDetailData1.value!!.is_subscribe
        })
    }

    fun showShareDialog() {
        // Throws if the detail has not loaded or no activity is current.
        val subjectDetailBean = subjectDetailData1.value!!
        DialogHelper.instance.showShareDialog(
            ActivityNavigator.instance.getCurrentActivity()!!,
            subjectDetailBean.title, subjectDetailBean.content,
            "", "", true,
            ShareRetransmitAction(subjectDetailBean)
        )
    }

    /**
     * Loads one page of replies to comment_id and stores the replies, the last page and the total
     * count.
     */
    fun getPascalSonComment(comment_id: String, page: Int) = launchOnlyresultByBind({
        subjectRepository.getComments(
            comment_id,
            page
        )
    }, {
        pascalSonCommentData.value = it.data
        pascalSonCommentPageData.value = it.last_page
        pascalSonCommentTotalData.value = it.total
    })

    /**
     * Sends submitPoint for the comment, then reloads comment page `page` so the updated counts
     * appear.
     */
    fun createCommentOrder(commentId: Int, type: Int, page: Int) =
        if (AppConfig.loginStatusLiveData.value == true) launchOnlyresultByBind({
            subjectRepository.submitPoint(commentId, type)
        }, { getSubjectComment(page) })
        else ActivityNavigator.instance.startLoginActivity()

    fun uploadImage() {
        // An empty selection produces a toast and does not start an upload or show the progress
        // dialog.
        if (subjectUploadImageData.isEmpty()) {
            defUI.toast.value = "请选择上传图片"
            return
        }
        // The dialog appears before the upload starts; the callback and progress objects receive
        // this ViewModel so they can update it.
        showProgressDialog.show()
        QiniuUploader.getInstance().uploadFiles(
            ActivityNavigator.instance.getCurrentActivity()!!,
            subjectUploadImageData, SubjectViewModelUploadImageCallback(this),
            AppConfig.imageBaseUrl, AppConfig.cachedQiniuToken, SubjectViewModelUploadImageProgress(this)
        )
    }

    fun uploadFile() {
        // TextUtils.isEmpty also returns true for null, so a missing file or a missing name both
        // stop the upload.
        if (TextUtils.isEmpty(selectFileData.value?.name)) {
            defUI.toast.value = "请选择上传文件"
            return
        }
        showProgressDialog.show()
        // The one selected file path is parsed into a Uri and placed in a single-item list, so
        // files use the same uploadFiles call as images.
        QiniuUploader.getInstance().uploadFiles(
            ActivityNavigator.instance.getCurrentActivity()!!,
            mutableListOf<Uri>().apply { add(Uri.parse(selectFileData.value!!.absolutePath)) },
            SubjectViewModelUploadFileCallback(this),
            AppConfig.imageBaseUrl, AppConfig.cachedQiniuToken, SubjectViewModelUploadFileProgress(this)
        )
    }

    fun uploadSubject() = if (AppConfig.loginStatusLiveData.value == true) {
        // Images are uploaded only when the type is exactly 0; any other value, including null,
        // uploads the file.
        if (uploadSubjectTypeData.value == 0) uploadImage() else uploadFile()
    } else ActivityNavigator.instance.startLoginActivity()
}

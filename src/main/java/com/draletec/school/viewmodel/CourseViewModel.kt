/*
 * Backs a course detail screen by loading the course, its recommended subjects and paged top-level
 * and reply comments into LiveData fields the view observes, and by sending comments, purchases
 * and file downloads. Each network call goes through launchOnlyresultByBind, pairing a block that
 * calls a repository with a success callback that writes LiveData or posts a bus event. Several
 * actions read state set earlier: courseDetailData supplies the course id for comments, sharing
 * and downloads, courseAttrIdData the id for the comment list, and locationData the city sent with
 * comments. So the detail, ids and city should be loaded before those actions run. Actions that
 * change data first check the login LiveData and otherwise open the login screen.
 */
package com.draletec.school.viewmodel

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import com.draletec.school.base.BaseAdminViewModel
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.CourseDetail
import com.draletec.school.bean.SubjectItem
import com.draletec.school.callback.CommentListener
import com.draletec.school.app2.AppConfig
import com.draletec.school.event.CourseCommentCountEvent
import com.draletec.school.event.RefreshEvent
import com.draletec.school.tasks.TasksManager
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DialogHelper
import com.draletec.school.util.RepositoryProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

/**
 * 描述: 课程详情ViewModel
 */
class CourseViewModel : BaseAdminViewModel() {

    /**
     * Created on first use, so building the ViewModel makes no provider call until a course
     * request runs.
     */
    private val courseRepository by lazy { RepositoryProvider.getCourseRepository() }

    /**
     * 课程详情
     */
    var courseDetailData = MutableLiveData<CourseDetail>()

    /**
     * 课程标题
     */
    var courseTitleData = MutableLiveData<String>()

    /**
     * 课程名称
     */
    var courseNameData = MutableLiveData<String>()

    /**
     * 课程说明
     */
    var courseObserverData = MutableLiveData<String>()

    /**
     * 内容说明
     */
    var courseContentData = MutableLiveData<String>()

    /**
     * 课程id
     */
    var courseAttrIdData = MutableLiveData<Int>()

    /**
     * 课程分类id
     */
    var courseSubjectIdData = MutableLiveData<Int>()

    /**
     * 科目id
     */
    var subjectIdData = MutableLiveData<Int>()

    /**
     * 课程评论列表
     */
    var courseCommentData = MutableLiveData<List<CommentItem>>()

    /**
     * 定位城市
     */
    var locationData = MutableLiveData<String>()

    /**
     * 推荐课程列表
     */
    var sdRecommendData = MutableLiveData<List<SubjectItem>>()

    /**
     * 评论总数
     */
    var courseCommentTotalData = MutableLiveData<Int>()

    /**
     * 课程评论总页数
     */
    var commentPageData = MutableLiveData<Int>()

    /**
     * 二级评论总页数
     */
    var pascalAttrSonCommentPageData = MutableLiveData<Int>()

    /**
     * 二级评论总数
     */
    var pascalAttrSonCommentTotalData = MutableLiveData<Int>()

    /**
     * 单个图片的ArrayList，用于查看大图
     */
    var singleImageData = MutableLiveData<ArrayList<String>>()

    /**
     * 显示所有大图
     */
    var allImageData = MutableLiveData<ArrayList<String>>()

    /**
     * 显示全部评论
     */
    var isShowAll = MutableLiveData(false)

    /**
     * 获取当前选中的评论信息
     */
    var currentComment = MutableLiveData<CommentItem>()

    var content = MutableLiveData<String>()
    /**
     * 二级评论数据
     */
    var pascalAttrSonCommentData = MutableLiveData<List<CommentItem>>()

    private val subjectRepository by lazy { RepositoryProvider.getSubjectRepository() }

    /**
     * 获取课程详情
     */
    fun getCourseDetail(id: Int, pascalId: Int) {
        // Only the success path writes courseDetailData, so a failed reload leaves the previously
        // loaded detail in place.
        launchOnlyresultByBind(block = {
            courseRepository.fetchCourseDetail(id, pascalId)
        }, success = {
            courseDetailData.value = it
        })
    }

    /**
     * 获取推荐列表
     */
    fun getRecommendSubjectList(typeId: Int) {
        // Only the list in the response's data field is kept; the other fields of the response are
        // dropped.
        launchOnlyresultByBind(block = {
            subjectRepository.getSubjectList(typeId)
        }, success = {
            sdRecommendData.value = it.data
        })
    }

    /**
     * 添加课程评论
     */
    fun addSubjectComment(comment: String) {
        // Comparing with true makes a null login status count as logged out, so the login screen
        // opens.
        if (AppConfig.loginStatusLiveData.value == true) {
            // Without a loaded detail or city, id 0 and an empty location are sent. On success the
            // comment list is not reloaded here; posting RefreshEvent(true) on the common refresh
            // key is how observers learn to reload.
            launchOnlyresultByBind(block = {
                courseRepository.submitComment(
                    courseDetailData.value?.id ?: 0,
                    comment, locationData.value ?: ""
                )
            }, success = {
                LiveEventBus.get<RefreshEvent>("COMMONREFRESHEVENT")
                    .post(RefreshEvent(true))
            })
        } else {
            ActivityNavigator.startLoginActivity()
        }
    }

    /**
     * 获取课程评论列表
     */
    fun getCourseCommentList(page: Int) {
        // The count posted on the bus is the size of this page only, while courseCommentTotalData
        // gets the server total. For example, a page of 10 out of 37 comments posts 10 and stores
        // 37. commentPageData holds last_page so the view can tell when paging ends.
        launchOnlyresultByBind(block = {
            courseRepository.fetchCommentList(page, courseAttrIdData.value ?: 0)
        }, success = {
            courseCommentData.value = it.data
            LiveEventBus.get<CourseCommentCountEvent>("COURSECOMMENTCOUNTEVENT")
                .post(CourseCommentCountEvent(it.data.size))
            courseCommentTotalData.value = it.total
            commentPageData.value = it.last_page
        }, isShowDialog = false)
    }

    /**
     * 添加子评论
     */
    fun addSubjectCommentSon(commentId: Int, comment: String, commentSonPage: Int) {
        if (AppConfig.loginStatusLiveData.value == true) {
            // The same submitComment call with the parent commentId as a fourth argument sends a
            // reply. After success it posts the common refresh and reloads page commentSonPage of
            // that parent's replies, passing the id as a String.
            launchOnlyresultByBind(block = {
                courseRepository.submitComment(
                    courseDetailData.value?.id
                        ?: 0, comment, locationData.value ?: "", commentId
                )
            }, success = {
                //通知更新全部评论
                LiveEventBus.get<RefreshEvent>("COMMONREFRESHEVENT")
                    .post(RefreshEvent(true))
                getPascalAttrSonComment(commentId.toString(), commentSonPage)
            })
        } else {
            ActivityNavigator.startLoginActivity()
        }
    }

    /**
     * 获取子评论
     */
    fun getPascalAttrSonComment(comment_id: String, page: Int) {
        // All three fields come from one response, and the reply list is replaced, not appended
        // to.
        launchOnlyresultByBind(block = {
            courseRepository.fetchCourseComments(comment_id, page)
        }, success = {
            pascalAttrSonCommentData.value = it.data
            pascalAttrSonCommentPageData.value = it.last_page
            pascalAttrSonCommentTotalData.value = it.total
        })
    }

    /**
     * 购买章节详情
     */
    fun buyPascalAttr(id: Int, pascal_id: Int, type: Int, complete: (type: Int) -> Unit) {
        if (AppConfig.loginStatusLiveData.value == true) {
            // complete runs only after a successful update, after the toast is set, and receives
            // the same type that was sent.
            launchOnlyresultByBind(block = {
                courseRepository.updateCourseProgress(id, pascal_id, type)
            }, success = {
                getDefUI().showToastEvent.value = "购买成功！"
                complete(type)
            })
        } else {
            ActivityNavigator.startLoginActivity()
        }
    }

    /**
     * 显示分享
     */
    fun showShareDialog() {
        val data = courseDetailData.value
        // Without a loaded detail there is no title, content or icon to share, so a toast is shown
        // and no dialog opens.
        if (data == null) {
            getDefUI().showToastEvent.value = "数据异常"
            return
        }
        val app  = ActivityNavigator.getCurrentActivity()
        DialogHelper.showShareDialog(
            app!!, data.title, data.content, data.icon,
            ""
        )
    }

    /**
     * 显示评论对话框
     */
    fun showCommentDialog() {
        if (AppConfig.loginStatusLiveData.value == true) {
            DialogHelper.showCommentDialog(false, object : CommentListener {
                override fun onSelectorImage() {

                }

                // Only the text is forwarded; addSubjectComment checks the login status again
                // before sending.
                override fun onCommentListener(img: String, content: String) {
                    addSubjectComment(content)
                }
            })
        } else {
            ActivityNavigator.startLoginActivity()
        }
    }

    /**
     * 下载文件
     */
    fun downFile(type: Int) {
        // A type of 1 selects "sj", and every other value selects "da".
        val typeStr = if (type == 1) "sj" else "da"
        // On success the target path is the download directory, a separator and the name from the
        // response. After start() the task is recorded with its url, path, name and current time
        // in milliseconds. That record is written right away, before the download reports any
        // result.
        launchOnlyresultByBind(block = {
            courseRepository.fetchDownloadInfo(
                courseDetailData.value!!.id,
                typeStr
            )
        }, success = {
            val downDirs = getDownDirs()
            val newFile = StringBuilder().append(downDirs.absolutePath)
                .append(File.separator)
                .append(it?.name).toString()
            if (!isInsideDir(downDirs, File(newFile))) {
                // If the name resolves outside the download directory, for example "../x.pdf"
                // resolving to the parent Download folder, the callback returns with no download,
                // no record and no toast.
                return@launchOnlyresultByBind
            }
            FileDownloader.getImpl().create(it?.url)
                .setPath(newFile, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(object : FileDownloadListener() {
                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                    }

                    override fun blockComplete(task: BaseDownloadTask?) {
                    }

                    override fun started(task: BaseDownloadTask?) {
                        // The started, completed and error callbacks are the only user feedback.
                        // error only prints the stack trace, so a failed download shows no toast.
                        getDefUI().showToastEvent.value = "下载开始"
                    }

                    override fun retry(
                        task: BaseDownloadTask?,
                        ex: Throwable?,
                        retryingTimes: Int,
                        soFarBytes: Int
                    ) {

                    }

                    override fun connected(
                        task: BaseDownloadTask?,
                        etag: String?,
                        isContinue: Boolean,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {

                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        e?.printStackTrace()

                    }

                    override fun warn(task: BaseDownloadTask?) {

                    }

                    override fun completed(task: BaseDownloadTask) {
                        getDefUI().showToastEvent.value = "下载完成"
                    }

                    override fun pending(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {

                    }
                }).start()
            TasksManager.getInstance().dbController.addTask(
                it?.url,
                newFile, it?.name, System.currentTimeMillis()
            )
        })
    }

    /**
     * Canonical paths resolve ".." segments and links before comparing. The appended separator
     * keeps a sibling such as ".../campusapp2/f" from matching ".../campusapp". It also makes the
     * directory itself fail the check.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val base = dir.canonicalPath + File.separator
        return file.canonicalPath.startsWith(base)
    }

    fun getDownDirs(): File {
        // The directory is built under the external storage root each time this is called. The
        // mkdirs result is not checked, so the returned directory may still not exist.
        val dirs = File("${Environment.getExternalStorageDirectory()}/Download/campusapp")
        if (!dirs.exists()) {
            dirs.mkdirs()
        }
        return dirs
    }

}

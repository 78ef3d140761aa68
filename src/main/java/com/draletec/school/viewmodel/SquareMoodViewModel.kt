/*
 * Backs a post detail screen: it loads one post and its paged top-level and child comments, and it
 * sends like, collect, follow, comment and purchase actions. Each network call goes through
 * launchOnlyresultByBind as a request lambda plus a success lambda that writes LiveData. Most
 * requests read the post id from seedingIdData, falling back to 0, so it should be set before
 * loading. Toggle actions edit the cached SubjectDetail in place and then reassign it so observers
 * redraw.
 */
package com.draletec.school.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseAdminViewModel
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.SubjectDetail
import com.draletec.school.callback.CommentListener
import com.draletec.school.callback.ImageSelectorListener
import com.draletec.school.repository.SquareRepository
import com.draletec.school.repository.UserApi
import com.draletec.school.ui.square.SquareTopicActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DialogHelper
import com.draletec.school.util.RepositoryProvider
import com.luck.picture.lib.entity.LocalMedia

class SquareMoodViewModel: BaseAdminViewModel() {

    /**
     * Holds the loaded post; the praise, attention and collect handlers change this same object
     * and then reassign it.
     */
    var squareDetailData = MutableLiveData<SubjectDetail>()


    /**
     * Filled by getSquareDetail from the comma-separated image field. A slot beyond the number of
     * split parts keeps whatever value it held before.
     */
    var squareDetailImage1 = MutableLiveData<String>()
    var squareDetailImage2 = MutableLiveData<String>()
    var squareDetailImage3 = MutableLiveData<String>()

    var myTaskData = MutableLiveData<List<String>>()

    var myAnswerData = MutableLiveData<List<String>>()

    var moodData = MutableLiveData<List<String>>()

    var locationData = MutableLiveData<String>()

    /**
     * Post id used by the detail, comment-page, reply and praise requests; an unset value is sent
     * as 0.
     */
    var seedingIdData = MutableLiveData<Int>()

    var seedingSonCommentPageData = MutableLiveData<Int>()

    var seedingSonCommentTotalData = MutableLiveData<Int>()

    var squareCommentData = MutableLiveData<List<CommentItem>>()

    var seedingCommentCountData = MutableLiveData<Int>()
    var commentPageData = MutableLiveData<Int>()

    var seedingSonCommentData = MutableLiveData<List<CommentItem>>()



    /**
     * Repositories are fetched from the provider only on first use.
     */
    private val squareRepository: SquareRepository by lazy {
        RepositoryProvider.instance.getSquareRepository()
    }

    private val userRepository: UserApi by lazy {
        RepositoryProvider.instance.getUserRepository()
    }


    init {
        // Seeds fixed-size placeholder lists (three, three and seven blank entries), so observers
        // get lists of those sizes before any data arrives.
        myTaskData.value = listOf("","","")
        myAnswerData.value = listOf("","","")
        moodData.value = listOf("","","","","","","")
    }

    /**
     * Posts to the post id passed in rather than seedingIdData, attaching the location or an empty
     * string.
     */
    fun addSquareComment(seedingId:Int,comment: String,image: String,page: Int) {
        launchOnlyresultByBind(
            {
                squareRepository.postTopic(seedingId,comment,image,locationData.value?:"")
            },{
                //添加评论
                defUI.toastEvent().value = "评论发表成功"
                // Clearing first makes observers drop the old list before the reloaded page
                // arrives.
                squareCommentData.value = emptyList()
                getSquareComment(page)
            }
        )
    }

    /**
     * Posts a reply under fatherId, then reloads both the top-level comment page and that
     * comment's child page so both views show it.
     */
    fun addSquareCommentBySon(fatherId:Int,comment: String,commentPage:Int, commentSonPage: Int) {
        launchOnlyresultByBind(
            {
                squareRepository.postReply(
                    seedingIdData.value?: 0,
                    comment,
                    locationData.value?:"",
                    fatherId.toString()
                )
            },{
                //添加评论
                defUI.toastEvent().value = "评论发表成功"
                squareCommentData.value = emptyList()
                getSquareComment(commentPage)
                getSeedingSonComment(fatherId.toString(),commentSonPage)
            }
        )
    }

    /**
     * Reads is_like before the request and sends 2 to unlike or 1 to like; a missing detail counts
     * as not liked. Example: is_like true, dianzan 5 sends 2, and on success is_like becomes false
     * and dianzan 4.
     */
    fun addSquarePraise() {
        // 获取当前点赞状态
        val subjectDetail = squareDetailData.value
        val isPraise = subjectDetail?.is_like

        launchOnlyresultByBind(
            {
                squareRepository.updateSquareStatus(
                    seedingIdData.value?:0,"dianzan",if (isPraise==true) 2 else 1)
            },{

                subjectDetail?.is_like = isPraise!=true
                subjectDetail?.apply {
                    if(isPraise==true) {
                        dianzan -= 1
                    } else {
                        dianzan += 1
                    }
                }

                squareDetailData.value = subjectDetail

            }
        )
    }


    /**
     * Sends 2 when already following and 1 otherwise, to the post author's uid or 0; on success
     * flips is_attention.
     */
    fun addUserAttention() {
        // 获取当前好友状态
        val subjectDetail = squareDetailData.value
        val isAttention = subjectDetail?.is_attention

        launchOnlyresultByBind(
            {
                userRepository.recharge(
                    subjectDetail?.uid?:0,if (isAttention==true) 2 else 1
                )
            },{

                subjectDetail?.is_attention = isAttention!=true

                squareDetailData.value = subjectDetail
            }
        )
    }

    /**
     * On success toasts, clears the comment list and reloads the given page.
     */
    fun createCommentOrder(commentId: Int,type: Int,page: Int) {
        launchOnlyresultByBind(
            {
                squareRepository.fetchSquareCount(commentId,type)
            },{
                defUI.toastEvent().value = "购买成功"
                squareCommentData.value = emptyList()
                getSquareComment(page)

            }
        )
    }


    /**
     * Stores one page of child comments for comment_id, plus last_page and total for paging.
     */
    fun getSeedingSonComment(comment_id: String,page: Int) {
        launchOnlyresultByBind(
            {
                squareRepository.fetchSquareComments(comment_id,page)
            }, { t ->
                seedingSonCommentData.value = t.data
                seedingSonCommentPageData.value = t.last_page
                seedingSonCommentTotalData.value = t.total
            }
        )
    }


    /**
     * Loads without a loading dialog; last_page caps paging and total is the comment count.
     */
    fun getSquareComment(page: Int) {
        launchOnlyresultByBind(
            {
                squareRepository.fetchSquareCommentPage(page,seedingIdData.value?:0)
            }, { t ->
                squareCommentData.value = t.data
                commentPageData.value = t.last_page
                seedingCommentCountData.value = t.total
            }, isShowDialog = false
        )
    }

    /**
     * 获取动态详情
     */
    fun getSquareDetail() {
        launchOnlyresultByBind(
            {
                squareRepository.getSubjectDetail(seedingIdData.value?:0)
            }, { t ->

                val split = t?.image?.split(",")

                // Example: "a,b" sets image1 to a and image2 to b and leaves image3 untouched. A
                // null image yields a null split, so no slot changes. An empty string splits to
                // one empty part and sets image1 to it.
                if (split?.size==1) {
                    squareDetailImage1.value = split[0]
                } else if (split?.size==2) {
                    squareDetailImage1.value = split[0]
                    squareDetailImage2.value = split[1]

                    squareDetailImage1.value = split[0]

                }else if (split != null && split.size>=3) {
                    squareDetailImage1.value = split[0]
                    squareDetailImage2.value = split[1]
                    squareDetailImage3.value = split[2]

                    squareDetailImage1.value = split[0]

                }

                squareDetailData.value = t
            }
        )
    }

    /**
     * Adds the picked media to the comment dialog held by DialogHelper.
     */
    fun selectResultImageData(result: ArrayList<LocalMedia>) {
        DialogHelper.instance.appendImages(result)
    }

    /**
     * 添加评论
     */
    fun showCommentDialog(onCommentShowListener: ImageSelectorListener? = null,complete: ((String, String) -> Unit))
    {
        // Bridges the dialog callback: submit passes image and text to complete, and image picking
        // is forwarded to the optional listener.
        DialogHelper.instance.showCommentDialog(true, object: CommentListener {
            override fun onCommentListener(img: String, content: String) {
                complete.invoke(img,content)
            }

            override fun onSelectorImage() {
                onCommentShowListener?.onSelectorImage()
            }

        })
    }

    /**
     * 分享
     */
    fun showShareDialog() {

        // Needs a loaded detail and a current activity; either being null throws
        // NullPointerException.
        squareDetailData.value!!.apply {
            DialogHelper.instance.showShareDialog(
                ActivityNavigator.instance.getCurrentActivity()!!,
                title,
                content,
                image,
                ""
            )
        }


    }


    /**
     * Type strings sent to updateSquareStatus; squarePraise compares against praiseStr to choose
     * the like or collect branch.
     */
    var praiseStr = "dianzan"
    var collectStr = "collect"
    /**
     * 收藏，点赞
     */
    fun squarePraise(type: String) {
        // Users who are not logged in go to the login screen and no request is sent.
        if(AppConfig.loginStatusLiveData.value == true) {

            var status = 0
            val subject = squareDetailData.value

            if (type == praiseStr) {
                // The status is taken from the current flag, so it reflects the state the user
                // tapped on.
                status = if (subject != null && subject.is_like) 2 else 1 //2取消点赞，1点赞

            } else {
                status =
                    if (subject != null && subject.is_collect) 2 else 1 //2取消收藏，1收藏
            }
            // Uses the detail's own seeding_id, so the detail must already be loaded.
            launchOnlyresultByBind(
                { squareRepository.updateSquareStatus(subject!!.seeding_id,type,status) },
                {
                    // Status 1 means the action was added and 2 means it was undone, and the toast
                    // text follows that.
                    val msg = if (type == praiseStr) {
                        if (status == 1) "点赞成功" else "取消点赞成功"
                    } else {
                        if (status == 1) "收藏成功" else "取消收藏成功"
                    }

                    //更新UI
                    if (type == praiseStr) {
                        subject?.is_like = status == 1
                    } else {
                        subject?.is_collect = status == 1
                    }

                    // The flag is set in place once the request succeeds; setting the same object
                    // again makes observers redraw.
                    squareDetailData.value = subject

                    defUI.toastEvent().value = msg
                }
            )
        }else {
            ActivityNavigator.instance.startLoginActivity()
        }
    }

    /**
     * 话题跳转
     */
    fun toTopic() {
        // Opens the topic screen with the post's label_id under "id", or 0 when no detail is
        // loaded.
        val squareTopicBundle = Bundle().apply {
            putInt("id", squareDetailData.value?.label_id?:0)
        }
        ActivityNavigator.instance.startActivityWithBundle(SquareTopicActivity::class.java, squareTopicBundle)
    }
}

/*
 * Backs the home feed, activity detail, comment, like, collect and follow screens, and also checks
 * for an app update. Each request goes through launchOnlyresultByBind with a repository call and a
 * success block that writes the result into a LiveData field for the UI to observe. Several
 * requests read their inputs from other fields: introduceIdData, homeDetailData, searchContentData
 * and locationData must be set before the calls that use them. getHomeDetail chains into
 * getHomeRecommendList, and each comment post reloads the comment lists. Actions that need an
 * account open the login screen instead when the user is not logged in.
 */
package com.draletec.school.viewmodel

import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.draletec.school.app.MyApplication
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseAdminViewModel
import com.draletec.school.bean.BannerItem
import com.draletec.school.bean.CategoryItem
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.HomeDetail
import com.draletec.school.bean.HomeItem
import com.draletec.school.callback.CommentListener
import com.draletec.school.callback.ImageSelectorListener
import com.draletec.school.entity.HomeEntity
import com.draletec.school.repository.HomeRepository
import com.draletec.school.repository.UserApi
import com.draletec.school.ui.mine.retransmission.RetransmissionActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.DialogHelper
import com.draletec.school.util.RepositoryProvider
import com.draletec.school.util.UserPrefs
import com.luck.picture.lib.entity.LocalMedia
import model.UpdateConfig

import update.UpdateAppUtils

class HomeViewModel : BaseAdminViewModel() {

    //首页数据
    var homeData = MutableLiveData<List<HomeEntity>>()

    //首页推荐数据
    var homeRecommendData = MutableLiveData<List<HomeEntity>>()

    /**
     * Both repositories are fetched from the RepositoryProvider singleton on first use, not when
     * the view model is built.
     */
    private val homeRepository: HomeRepository by lazy {
        RepositoryProvider.instance.getHomeRepository()
    }
    private val userRepository: UserApi by lazy {
        RepositoryProvider.instance.getUserRepository()
    }
    //首页的tab分类
    var homeCategoryData = MutableLiveData<List<CategoryItem>>()

    //活动详情数据
    var homeDetailData = MutableLiveData<HomeDetail>()

    //活动评论数据
    var hdCommentData = MutableLiveData<List<CommentItem>>()

    //活动评论数量
    var hdCommentCountData = MutableLiveData<Int>()

    /**
     * Holds the raw items of the last fetched home page, while homeData holds the same items
     * wrapped as HomeEntity.
     */
    var homeItemData = MutableLiveData<List<HomeItem>>()

    //经度纬度
    var locationData = MutableLiveData<String>()

    //当前的活动id
    var introduceIdData = MutableLiveData<Int>()

    ///首页的分页
    var homePageData = MutableLiveData(1)

    //评论的分页
    var commentPageData = MutableLiveData(1)

    //活动子评论的分页
    var introduceSonCommentPageData = MutableLiveData(1)

    //活动子评论的评论数量
    var introduceSonCommentTotalData = MutableLiveData(1)

    //首页的轮播图
    var homeBannerData = MutableLiveData<MutableList<BannerItem>>()

    //活动二级评论数据
    var introduceSonCommentData = MutableLiveData<List<CommentItem>>()
    /**
     * Used as the title filter by getHomeList; a null value is sent as an empty string.
     */
    var searchContentData = MutableLiveData<String>()

    //点赞状态
    var praiseStr = "dianzan"
    /**
     * praiseStr and collectStr are the type values homePraise expects: "dianzan" picks the like
     * flag, and any other string picks the collect flag.
     */
    var collectStr = "collect"

    /***首页**/
    //首页的列表
    fun getHomeList(categoryId: Int, page: Int) {
        // The category id is sent as a string, with an empty second argument and the current
        // search text as the title.
        launchOnlyresultByBind({ homeRepository.fetchHomeItems(categoryId.toString(), "", page, title = searchContentData.value ?: "") },
            {
                homeItemData.value = it.data
                // Stores the server's last_page, not the page just loaded, so callers can compare
                // their page number against it to stop paging.
                homePageData.value = it.last_page

                val entityList = mutableListOf<HomeEntity>()
                // Wraps each item by image_type: 1 puts it in the second slot with type 1, 2 in
                // the third slot with type 2, and 0 or any other value in the fourth slot with
                // type 3; for example, image_type 2 gives HomeEntity(2, null, item, null).
                it.data.forEach { item ->
                    val entity = when (item.image_type) {
                        0 -> HomeEntity(3, null, null, item)
                        1 -> HomeEntity(1, item, null, null)
                        2 -> HomeEntity(2, null, item, null)
                        else -> HomeEntity(3, null, null, item) // Default case
                    }
                    entityList.add(entity)
                }
                // Replaces the whole list on each call; merging pages is left to the observer.
                homeData.value = entityList
            })
    }

    //获取当前活动分类下的推荐列表
    fun getHomeRecommendList() {
        // Uses the category of the loaded detail (0 if none is loaded) with the fixed arguments 0
        // and 5.
        launchOnlyresultByBind({
            homeRepository.fetchHomeItems(
                (homeDetailData.value?.category_id ?: 0).toString(), "", 0, 5
            )
        },
            {
                // Same image_type mapping as getHomeList, but the result goes to
                // homeRecommendData.
                val entityList = mutableListOf<HomeEntity>()
                it.data.forEach { item ->
                    val entity = when (item.image_type) {
                        0 -> HomeEntity(3, null, null, item)
                        1 -> HomeEntity(1, item, null, null)
                        2 -> HomeEntity(2, null, item, null)
                        else -> HomeEntity(3, null, null, item) // Default case
                    }
                    entityList.add(entity)
                }
                homeRecommendData.value = entityList
            })
    }

    //获取标签分类
    fun getHomeTab() {
        launchOnlyresultByBind({ homeRepository.fetchCategories() }, {
            homeCategoryData.value = it.data
        })
    }

    //获取活动评论
    fun getHomeComment(commentPage: Int) {
        // Loads the comments of the current activity id (0 when unset) without a loading dialog.
        launchOnlyresultByBind({ homeRepository.fetchHomeComments(commentPage, introduceIdData.value ?: 0) }, {
            hdCommentData.value = it.data
            commentPageData.value = it.last_page
            hdCommentCountData.value = it.total
        }, isShowDialog = false)
    }

    /**
     * 获取活动二级评论
     */
    fun getIntroduceSonComment(comment_id: String, page: Int) {
        // Loads the replies under one comment and stores the page count and total alongside them.
        launchOnlyresultByBind(
            { homeRepository.fetchItemComments(comment_id, page) },
            {
                introduceSonCommentData.value = it.data
                introduceSonCommentPageData.value = it.last_page
                introduceSonCommentTotalData.value = it.total
            }
        )
    }

    //活动点赞
    fun homePraise(type: String) {
        // Only an explicit true passes; a null login status is treated as logged out.
        if (AppConfig.loginStatusLiveData.value == true) {
            val homeDetail = homeDetailData.value
            // Sends 2 to undo a like or collect that is already set, and 1 to set it; for example,
            // is_like true sends 2, and on success is_like becomes false.
            val status = when (type) {
                "dianzan" -> {
                    if (homeDetail?.is_like == true) 2 else 1
                }
                else -> {
                    if (homeDetail?.is_collect == true) 2 else 1
                }
            }
            launchOnlyresultByBind(
                { homeRepository.updateHomeItem(homeDetail?.introduce_id ?: 0, type, status) },
                {
                    when (type) {
                        "dianzan" -> {
                            // The flag is flipped locally instead of reloading the detail, and
                            // reassigning the same object to homeDetailData notifies its
                            // observers.
                            homeDetail?.is_like = !(homeDetail?.is_like ?: false)
                        }
                        else -> {
                            homeDetail?.is_collect = !(homeDetail?.is_collect ?: false)
                        }
                    }
                    homeDetailData.value = homeDetail
                }
            )
        } else {
            ActivityNavigator.instance.startLoginActivity()
        }
    }

    fun getBannerList() {
        // Fetches banners with argument 0 and stores them as a mutable list.
        launchOnlyresultByBind({ homeRepository.fetchBannerList(0) }, {
            homeBannerData.value = it.toMutableList()
        })
    }

    /**
     * 获取活动详情信息
     */
    fun getHomeDetail() {
        launchOnlyresultByBind(
            { homeRepository.fetchHomeDetail(introduceIdData.value ?: 0) },
            {
                // The detail is stored before getHomeRecommendList runs, because that call reads
                // category_id from homeDetailData.
                homeDetailData.value = it
                getHomeRecommendList()
            })
    }

    /**
     * 发表评论
     */
    fun addSubjectComment(comment: String, commentPage: Int) {
        if (AppConfig.loginStatusLiveData.value == true) {
            launchOnlyresultByBind({
                // Posts a top-level comment with the current location, or an empty string when no
                // location is known.
                homeRepository.submitFeedback(
                    introduceIdData.value ?: 0, comment, locationData.value
                        ?: ""
                )
            }, {
                defUI.toastEvent().value = "评论发表成功"
                // Empties the comment list, then reloads the given page so the new comment shows
                // up.
                hdCommentData.value = emptyList()
                getHomeComment(commentPage)
            }
            )
        } else {
            ActivityNavigator.instance.startLoginActivity()
        }
    }

    /**
     * 评论二级评论
     */
    fun addSubjectCommentBySon(
        fatherId: Int,
        comment: String,
        img: String,
        commentPage: Int,
        commentSonPage: Int
    ) {
        if (AppConfig.loginStatusLiveData.value == true) {
            launchOnlyresultByBind({
                // Passes fatherId as the fourth argument, so the comment is posted as a reply to
                // that comment.
                homeRepository.submitFeedback(
                    introduceIdData.value ?: 0, comment, locationData.value
                        ?: "", fatherId
                )
            }, {
                defUI.toastEvent().value = "评论发表成功"
                hdCommentData.value = emptyList()
                // Refreshes both the top-level list and the replies under fatherId.
                getHomeComment(commentPage)
                //更新二级评论
                getIntroduceSonComment(fatherId.toString(), commentSonPage)
            }
            )
        } else {
            ActivityNavigator.instance.startLoginActivity()
        }
    }

    /**
     * 关注或取消关注活动发布者
     */
    fun addUserAttention() {
        if (AppConfig.loginStatusLiveData.value == true) {
            launchOnlyresultByBind({
                // Sends the publisher's uid with 2 when already followed and 1 otherwise.
                userRepository.recharge(
                    homeDetailData.value?.create_uid ?: 0,
                    if (homeDetailData.value?.is_attention == true) 2 else 1
                )
            }, { homeDetailData.value = homeDetailData.value?.apply { is_attention = !is_attention } })
        } else {
            ActivityNavigator.instance.startLoginActivity()
        }
    }

    /**
     * 获取app配置信息
     */
    fun getAppConfig() {
        launchOnlyresultByBind({
            homeRepository.fetchConfig()
        }, {
            // A response with an empty apk_version skips the update check.
            if (!TextUtils.isEmpty(it.apk_version)) {
                val currentCode = it.apk_version
                val preVersion =
                    UserPrefs.instance.getAppVersion(MyApplication.getContext())!!
                // A result of zero or below means the server version is not newer, so nothing
                // happens; for example, "1.2.10" against "1.2.9" compares 10 with 9 and starts the
                // update.
                if (compareVersion(currentCode, preVersion) <= 0) {

                } else {
                    //更新
                    UpdateAppUtils.getInstance()
                        .apkUrl(it.android_download)
                        .updateTitle("有新的版本啦~")
                        .updateContent(it.apk_update_info)

                    // The update is forced only when apk_force_update equals "1".
                    if (it.apk_force_update == "1") {
                        //强制更新
                        UpdateAppUtils.getInstance().updateConfig(
                            UpdateConfig().apply {
                                force = true
                            }
                        )
                    }
                    //开始更新
                    UpdateAppUtils.getInstance().update()
                }
            }
        })
    }

    fun showShareDialog() {
        // Both `!!` calls throw if no detail is loaded or there is no current activity.
        val tmpHomeDetail = homeDetailData.value!!
        val activity = ActivityNavigator.instance.getCurrentActivity()!!
        // The dialog's callback opens RetransmissionActivity with type "introduce" and the detail
        // passed as a Parcelable.
        DialogHelper.instance.showShareDialog(
            activity,
            tmpHomeDetail.title,
            tmpHomeDetail.content,
            tmpHomeDetail.image,
            "",
            true
        ) {
            val bundle = Bundle()
            bundle.putString("type", "introduce")
            bundle.putParcelable("obj", tmpHomeDetail)
            ActivityNavigator.instance.startActivityWithBundle(
                RetransmissionActivity::class.java,
                bundle
            )
        }
    }

    /**
     * 显示评论dialog
     */
    fun showCommentDialog(
        onCommentShowListener: ImageSelectorListener? = null,
        complete: (img: String, content: String) -> Unit
    ) {
        // Adapts CommentListener to the complete lambda and passes image selection on to the
        // optional listener.
        DialogHelper.instance.showCommentDialog(
            false,

            object : CommentListener {
                override fun onCommentListener(img: String, content: String) {
                    complete(img, content)
                }

                override fun onSelectorImage() {
                    onCommentShowListener?.onSelectorImage()
                }

            })
    }

    fun selectResultImageData(result: ArrayList<LocalMedia>) {
        // Adds the chosen media to the open comment dialog through DialogHelper.
        DialogHelper.instance.appendImages(result)
    }

    /**
     * Compares dot-separated parts from left to right, using only each part's leading digits. A
     * missing or non-numeric part counts as 0, so "2.0" equals "2.0.0" and "1.10b" reads its
     * second part as 10. The comparison of the first differing part is returned.
     */
    private fun compareVersion(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrNull(i)?.takeWhile { c -> c.isDigit() }?.toIntOrNull() ?: 0
            val y = pb.getOrNull(i)?.takeWhile { c -> c.isDigit() }?.toIntOrNull() ?: 0
            if (x != y) return x.compareTo(y)
        }
        return 0
    }
}

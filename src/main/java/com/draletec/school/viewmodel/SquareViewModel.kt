/*
 * Backs the square screens: it loads banners, feed pages, topic tags, topic details and task lists
 * from repositories into LiveData fields that views observe, and it sends like, follow and
 * topic-follow requests. Most loaders pass a repository call and a result handler to
 * launchOnlyresultByBind, and paged loaders also store last_page. Like and follow results are not
 * stored here. They are posted on LiveEventBus keys with the list position, so the list holding
 * the item can update that row. getSquareData chains two requests in a flow, tags first and then
 * the feed, with a loading dialog shown while they run.
 */
package com.draletec.school.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dravevel.mvvm.a.GlobalConfig
import com.dravevel.mvvm.b.ResponseThrowable
import com.blankj.utilcode.util.LogUtils
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseAdminViewModel
import com.draletec.school.bean.BannerItem
import com.draletec.school.bean.CommentItem
import com.draletec.school.bean.QuestionItem
import com.draletec.school.bean.SquareBean
import com.draletec.school.bean.SquareTagBean
import com.draletec.school.bean.TopicDetail
import com.draletec.school.bean.TopicTop
import com.draletec.school.bean.UserBean
import com.draletec.school.event.ItemUpdateEvent
import com.draletec.school.repository.HomeRepository
import com.draletec.school.repository.SquareRepository
import com.draletec.school.repository.UserApi
import com.draletec.school.ui.square.MyTaskActivity
import com.draletec.school.ui.square.SquarePublishActivity
import com.draletec.school.ui.square.SquarePublishArticleActivity
import com.draletec.school.ui.square.SquarePublishQuestionActivity
import com.draletec.school.ui.square.SquarePublishSelectActivity
import com.draletec.school.ui.square.SquareTopicActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.RepositoryProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Dispatchers

class SquareViewModel: BaseAdminViewModel() {

    /**
     * Delegates to the shared AppConfig.userLiveData, so updates made elsewhere in the app show up
     * here and the reverse.
     */
    val userInfo: MutableLiveData<UserBean> by lazy { AppConfig.userLiveData }
    private val homeRepository: HomeRepository by lazy { RepositoryProvider.getHomeRepository() }
    internal val squareRepository: SquareRepository by lazy { RepositoryProvider.getSquareRepository() }
    private val userRepository: UserApi by lazy { RepositoryProvider.getUserRepository() }

    var squareData: MutableLiveData<List<SquareBean>> = MutableLiveData()
    var squareTopicData: MutableLiveData<List<SquareTagBean>> = MutableLiveData()
    var selectTopicData: MutableLiveData<List<SquareTagBean>> = MutableLiveData()
    var myAnswerData: MutableLiveData<List<String>> = MutableLiveData()
    var moodData: MutableLiveData<List<String>> = MutableLiveData()
    var locationData: MutableLiveData<String> = MutableLiveData()
    var seedingIdData: MutableLiveData<Int> = MutableLiveData()
    var topicDetailData: MutableLiveData<TopicDetail> = MutableLiveData()
    var squareCommentData: MutableLiveData<List<CommentItem>> = MutableLiveData()
    var squareTopicTopData: MutableLiveData<List<TopicTop>> = MutableLiveData()
    var homeBannerData: MutableLiveData<List<BannerItem>> = MutableLiveData()
    var myTaskData: MutableLiveData<List<QuestionItem>> = MutableLiveData()
    /**
     * The page fields start at 1 and are overwritten with the server's last_page after each load.
     */
    var myTaskPageData: MutableLiveData<Int> = MutableLiveData(1)
    var statusData: MutableLiveData<Int> = MutableLiveData(1)
    var selectTopicPageData: MutableLiveData<Int> = MutableLiveData(1)

    var squarePageData: MutableLiveData<Int> = MutableLiveData(1)
    /**
     * Label filter passed to searchSquare by getSquareList. The default empty string applies no
     * value from this class.
     */
    var labelId: String = ""
    var squareRecommendPageData: MutableLiveData<Int> = MutableLiveData(1)
    var clickType = ""

    init {
        // Fixed-length placeholders: three entries here and seven below, all empty strings.
        myAnswerData.value = listOf("","","")
        moodData.value = listOf("","","","","","","")
    }


    fun getBannerList() {
        launchOnlyresultByBind({
            homeRepository.fetchBannerList(0)
        }, {
            homeBannerData.value = it.toMutableList()
        })
    }

    fun getSquareList(page: Int) {
        launchOnlyresultByBind({
            squareRepository.searchSquare("", labelId, page)
        } , {
            squareData.value = it.data
            // The same last_page is written to both the square and the recommend page counters.
            squarePageData.value = it.last_page
            squareRecommendPageData.value = it.last_page
        })
    }

    fun getTopicDetail(id: Int) {
        launchOnlyresultByBind({
            squareRepository.getTopicDetail(id)
        }, {
            topicDetailData.value = it
            squareTopicTopData.value = it.zhidingList
        })
    }

    fun topicAttention() {
        // Unauthenticated users are sent to login and no request is made.
        if (AppConfig.loginStatusLiveData.value == true) {
            val toppicDetail = topicDetailData.value
            launchOnlyresultByBind({
               // Sends action 2 when already following and 1 otherwise. If no detail has loaded
               // yet, the id falls back to 0 and the action is 1.
               squareRepository.changeStatus(
                   toppicDetail?.id ?: 0,
                   if (toppicDetail?.is_guanzhu == true) 2 else 1
               )
            }, {
                // Flips the flag on the cached object instead of refetching. Reassigning the same
                // instance then re-notifies observers.
                toppicDetail?.is_guanzhu = !toppicDetail.is_guanzhu
                topicDetailData.value = toppicDetail
            })
        } else {
            ActivityNavigator.startLoginActivity()
        }
    }

    fun addSquarePraise(id: Int, type: String, action: Int, position: Int) {
        launchOnlyresultByBind({
            squareRepository.updateSquareStatus(id, type, action)
        }, {
            // Only type "dianzan" builds a message. Action 1 posts true for the row at position,
            // and any other action posts false. Other types toast an empty string.
            val msg = when (type) {
                "dianzan" -> {
                    when (action) {
                        1 -> {
                            LiveEventBus.get<ItemUpdateEvent>("SQUAREPRAISEEVENT").post(ItemUpdateEvent(position,true))
                            "点赞成功"
                        }
                        else -> {
                            LiveEventBus.get<ItemUpdateEvent>("SQUAREPRAISEEVENT").post(ItemUpdateEvent(position, false))
                            "取消点赞成功"
                        }
                    }
                }
                else -> ""
            }
            defUI.toastEvent.value = msg
        })
    }

    fun jumpSquareTopic() {
        ActivityNavigator.startActivityFromCurrent(SquareTopicActivity::class.java)
    }

    fun getSelectTopic(page: Int) {
        launchOnlyresultByBind({
            squareRepository.getSquareTags(page)
        }, {
            selectTopicData.value = it.data.toMutableList()
            selectTopicPageData.value = it.last_page
        })
    }

    fun jumpMyTask() {
        ActivityNavigator.startActivityFromCurrent(MyTaskActivity::class.java)
    }

    fun jumpPublishQuestion(squarePublishSelectActivity: SquarePublishSelectActivity) {
        ActivityNavigator.startActivityInContext(squarePublishSelectActivity, SquarePublishQuestionActivity::class.java)
        // Finishes the select screen after starting the chosen publish screen, so Back does not
        // return to the selector.
        ActivityNavigator.finishCurrentActivity()
    }

    fun jumpPublishMood(squarePublishSelectActivity: SquarePublishSelectActivity) {
        ActivityNavigator.startActivityInContext(squarePublishSelectActivity, SquarePublishActivity::class.java)
        ActivityNavigator.finishCurrentActivity()
    }

    fun jumpPublishArticle(squarePublishSelectActivity: SquarePublishSelectActivity) {
        ActivityNavigator.startActivityInContext(squarePublishSelectActivity, SquarePublishArticleActivity::class.java)
        ActivityNavigator.finishCurrentActivity()
    }

    fun myReceiveQuestion(page: Int) {
        launchOnlyresultByBind({
            // statusData starts at 1, so the non-null assertion holds unless something sets it to
            // null.
            squareRepository.searchQuestions("", page, statusData.value!!)
        },{
            myTaskData.value = it.data.toMutableList()
            myTaskPageData.value = it.last_page
        })
    }


    fun addUserAttention(uid: Int, action: Int, position: Int) {
        if (AppConfig.loginStatusLiveData.value == true) {
            launchOnlyresultByBind({
                userRepository.recharge(uid, action)
            }, {
                // The event carries true only for action 1, so the row shows followed. Any other
                // action shows unfollowed.
                LiveEventBus.get<ItemUpdateEvent>("SQUAREATTENTIONEVENT").post(ItemUpdateEvent(position ,action == 1))
            })
        } else {
            ActivityNavigator.startLoginActivity()
        }
    }

    // Loads the topic tags first, then the square list for the given page
    fun getSquareData(page: Int) {
        // The tag response is checked before the feed request is built, so a failed tag call stops
        // the chain.
        launchUI {
            launchFlow {
                squareRepository.getSquareTagList()
            }.flatMapConcat {
                if (it.isSuccess) {
                    // postValue is used because this block runs on the IO dispatcher chosen by
                    // flowOn below.
                    squareTopicData.postValue(it.data.data)
                } else {
                    // Throwing here skips the feed request and sends control to catch, which logs
                    // the error.
                    throw ResponseThrowable(it.code(), it.msg())
                }

                launchFlow {
                    squareRepository.searchSquare("", "", page)
                }
            }.onStart {
                // Runs before the tag request starts, so the dialog is shown for the whole chain.
                defUI.showDialog.postValue(null)
            }.flowOn(Dispatchers.IO).onCompletion {
                defUI.dismissDialog.call()
            }.catch {
                // Errors are turned into a ResponseThrowable by GlobalConfig and only logged. No
                // toast or LiveData reports the failure to the view.
                GlobalConfig.instance.handleException(it).apply {
                    LogUtils.e("${this.code()}: ${this.msg()}")
                }
            }.collect {
                // A feed response with isSuccess false is ignored, and the previous squareData is
                // kept.
                if (it.isSuccess) {
                    squareData.postValue(it.data.data)
                    // Set directly because collection happens below flowOn, outside the IO
                    // section, on the coroutine context launchUI provides.
                    squarePageData.value = it.data.last_page
                }
            }
        }
    }

}

/*
 * UserViewModel loads another user's profile, their square posts page by page, and their articles
 * through lazily obtained repositories, and publishes each result into MutableLiveData for the
 * screen to observe. The follow and like actions call a repository and then either update the held
 * profile or post an ItemUpdateEvent on LiveEventBus keyed by list position. startChat and the
 * no-argument addUserAttention read userBeanData, so getUserInfo must have delivered a profile
 * before them.
 */
package com.draletec.school.viewmodel

import androidx.lifecycle.MutableLiveData
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseAdminViewModel
import com.draletec.school.bean.SquareBean
import com.draletec.school.bean.UserBean
import com.draletec.school.entity.HomeEntity
import com.draletec.school.event.ItemUpdateEvent
import com.draletec.school.repository.HomeRepository
import com.draletec.school.repository.SquareRepository
import com.draletec.school.repository.UserApi
import com.draletec.school.ui.mine.EditInfoActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.ImLoginHelper
import com.draletec.school.util.RepositoryProvider
import com.jeremyliao.liveeventbus.LiveEventBus

class UserViewModel : BaseAdminViewModel() {
    private val squareRepository: SquareRepository by lazy { RepositoryProvider.instance.getSquareRepository() }
    private val userRepository: UserApi by lazy { RepositoryProvider.instance.getUserRepository() }

    var userBeanData: MutableLiveData<UserBean> = MutableLiveData<UserBean>()
    var userMoodData: MutableLiveData<MutableList<SquareBean>> = MutableLiveData<MutableList<SquareBean>>()
    /**
     * Holds the last_page value of the most recent mood response.
     */
    var userMoodPageData: MutableLiveData<Int> = MutableLiveData<Int>()

    var userArticleData: MutableLiveData<MutableList<HomeEntity>> = MutableLiveData<MutableList<HomeEntity>>()
    private val homeRepository: HomeRepository by lazy { RepositoryProvider.instance.getHomeRepository() }

    fun getUserArticleList(createUserId: String) {
        launchOnlyresultByBind({
            homeRepository.fetchHomeItems(
                "",
                createUserId,
                0
            )
        }, {
            val list: MutableList<HomeEntity> = mutableListOf()
            for (item in it.data) {
                // image_type 1 fills the first slot and 2 the second. Any other value, including
                // 0, falls through to the third slot with kind 3.
                val homeEntity: HomeEntity = when (item.image_type) {
                    1 -> {
                        HomeEntity(1, item, null, null)
                    }

                    2 -> {
                        HomeEntity(2, null, item, null)
                    }

                    else -> {
                        HomeEntity(3, null, null, item)
                    }
                }
                list.add(homeEntity)
            }
            // The whole list is replaced on each call.
            userArticleData.value = list
        })
    }

    fun getUserInfo(userId: Int) {
        launchOnlyresultByBind({
            userRepository.getUserById(id = userId)
        }, {
            userBeanData.value = it
        })
    }

    fun getUserMoodList(userId: String, page: Int) {
        launchOnlyresultByBind({
            squareRepository.searchSquare(
                userId,
                "",
                page
            )
        }, {
            // Each page replaces the previous list rather than appending to it, so a caller that
            // shows several pages must keep the earlier ones itself.
            userMoodData.value = it.data.toMutableList()
            userMoodPageData.value = it.last_page
        })
    }

    fun jumpEditInfo() {
        ActivityNavigator.instance.startActivityFromCurrent(
            activity = EditInfoActivity::class.java
        )
    }

    fun startChat() {
        // Nothing happens until the logged-in user is loaded. An is_vip of false or null only
        // shows a toast, and the chat opens only if a profile is already in userBeanData.
        AppConfig.userLiveData?.value?.let { self ->
            if (self.is_vip != true) {
                defUI.toastEvent().value = "您还不是会员，无法发起私信！"
                return
            }
            userBeanData?.value?.let { receiver ->
                ImLoginHelper.instance.openC2cChat(
                    receiver.uid.toString(),
                    receiver.nickname,
                    receiver.avatar
                )
            }
        }
    }

    fun addUserAttention() {
        val userBean = userBeanData.value
        // The follow state is captured before the request, so the callback flips the state that
        // was sent. A null state counts as not followed, so action 1 is sent and the state becomes
        // true. With no profile loaded, uid 0 is sent.
        val isAttention = userBean?.is_attention
        launchOnlyresultByBind({
            // Action 2 when already followed, otherwise 1
            userRepository.recharge(userBean?.uid ?: 0, if (isAttention == true) 2 else 1)
        }, {
            // This mutates the same UserBean instance and then reassigns it, so observers are
            // notified of the change.
            userBean?.is_attention = !(isAttention == true)
            userBeanData.value = userBean
        })
    }


    fun addUserAttention(uid: Int, action: Int, position: Int) {
        launchOnlyresultByBind({
            userRepository.recharge(uid, action)
        }, {
            // Any action other than 1 is reported as false for the row at position.
            LiveEventBus.get<ItemUpdateEvent>("SQUAREATTENTIONEVENT").post(
                ItemUpdateEvent(
                    position,
                    action == 1
                )
            )
        })
    }

    fun addSquarePraise(id: Int, type: String, action: Int, position: Int) {
        launchOnlyresultByBind({
            squareRepository.updateSquareStatus(id, type, action)
        }, {
            // Only the "dianzan" type posts an event and a message: action 1 posts true and any
            // other action posts false. Every other type toasts an empty string.
            val v = when (type) {
                "dianzan" -> {
                    when (action) {
                        1 -> {
                            LiveEventBus.get<ItemUpdateEvent>("SQUAREPRAISEEVENT")
                                .post(ItemUpdateEvent(position, true))
                            "点赞成功"
                        }

                        else -> {
                            LiveEventBus.get<ItemUpdateEvent>("SQUAREPRAISEEVENT")
                                .post(ItemUpdateEvent(position, false))
                            "取消点赞成功"
                        }
                    }
                }

                else -> {
                    ""
                }
            }
            defUI.toastEvent().value = v
        })
    }
}

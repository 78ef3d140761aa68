/*
 * Loads the user's collected news items and square posts page by page and publishes them as
 * LiveData for the UI. It also sends praise and follow toggles, and their outcome goes out on
 * LiveEventBus channels keyed by list position. Each request runs through launchOnlyresultByBind,
 * whose second lambda applies the returned result. News items are also regrouped into HomeEntity
 * values by image_type, so observers can use either the raw list or the typed list.
 */
package com.draletec.school.viewmodel

import androidx.lifecycle.MutableLiveData
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseAdminViewModel
import com.draletec.school.bean.HomeItem
import com.draletec.school.bean.SquareBean
import com.draletec.school.entity.HomeEntity
import com.draletec.school.event.ItemUpdateEvent
import com.draletec.school.repository.SquareRepository
import com.draletec.school.repository.UserApi
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.util.RepositoryProvider
import com.jeremyliao.liveeventbus.LiveEventBus

class MyCollectionViewModel : BaseAdminViewModel() {

    //用户的api实例
    private val userRepository: UserApi by lazy { RepositoryProvider.getUserRepository() }

    //广场的api实例
    private val squareRepository: SquareRepository by lazy { RepositoryProvider.getSquareRepository() }

    //新闻视频数据
    var newsData = MutableLiveData<List<HomeEntity>>()

    /**
     * Raw news items of the most recently fetched page, before conversion to HomeEntity.
     */
    var newsItemData = MutableLiveData<List<HomeItem>>()

    //新闻最后一页的页码
    var newsPageData = MutableLiveData(1)

    //文章数据
    var squareData = MutableLiveData<List<SquareBean>>()

    //文章最后一页的页码
    var postsPageData = MutableLiveData(1)

    fun getCollectIntroduceList(page: Int){
        launchOnlyresultByBind({userRepository.getHomeItems(page)},{
            newsItemData.value = it.data
            newsPageData.value = it.last_page
            //遍历实体类，转换成首页所需实体类
            val data = mutableListOf<HomeEntity>()
            for (item in it.data) {
                data.add(
                    when (item.image_type) {
                        // image_type 1 fills the first slot with view type 1, and 2 fills the
                        // second slot with type 2. Both 0 and any other value fall back to type 3
                        // in the third slot.
                        1 -> {
                            HomeEntity(1, item, null, null)
                        }
                        2 -> {
                            HomeEntity(2, null, item, null)
                        }
                        0 -> {
                            HomeEntity(3, null, null, item)
                        }
                        else -> {
                            HomeEntity(3, null, null, item)
                        }
                    }
                )
            }
            //发送数据给UI更新
            newsData.value = data
        })
    }

    fun getCollectSeedingList(page: Int){
        launchOnlyresultByBind({userRepository.getSquareList(page)},{
            squareData.value = it.data
            postsPageData.value = it.last_page
        })
    }

    fun addSquarePraise(id: Int, type: String, action: Int, position: Int) {
        launchOnlyresultByBind({ squareRepository.updateSquareStatus(id, type, action) },{
            // Only the "dianzan" type sets a message or posts an event; other types leave this
            // empty.
            var message = ""
            when (type) {
                "dianzan" -> {
                    // An action of 1 marks the item at position as praised, and any other value is
                    // treated as a removal.
                    if (action == 1) {
                        LiveEventBus.get<ItemUpdateEvent>("SQUAREPRAISEEVENT").post(ItemUpdateEvent(position, true))
                        message = "点赞成功"
                    } else {
                        LiveEventBus.get<ItemUpdateEvent>("SQUAREPRAISEEVENT").post(ItemUpdateEvent(position, false))
                        message = "取消点赞成功"
                    }
                }
            }
            defUI.toastEvent.value = message
        })
    }

    fun addUserAttention(uid: Int, action: Int, position: Int) {
        // Only an explicit true counts as logged in, so a null status also opens the login screen.
        if (AppConfig.loginStatusLiveData.value == true) {
            launchOnlyresultByBind({ userRepository.recharge(uid, action) },{
                // The event carries true only when action is 1; for example, action 0 posts false
                // for that position.
                LiveEventBus.get<ItemUpdateEvent>("SQUAREATTENTIONEVENT").post(ItemUpdateEvent(position, action == 1))
            })
        } else {
            ActivityNavigator.startLoginActivity()
        }
    }


}

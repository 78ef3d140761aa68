package com.draletec.school.viewmodel

import androidx.lifecycle.MutableLiveData
import com.draletec.school.base.BaseBindViewModel
import com.draletec.school.bean.HomeDetail
import com.draletec.school.bean.HomeItem
import com.draletec.school.bean.SquareBean
import com.draletec.school.entity.HomeEntity
import com.draletec.school.repository.HomeRepository
import com.draletec.school.repository.SquareRepository
import com.draletec.school.util.RepositoryProvider

class ShellViewModel : BaseBindViewModel() {
    private val homeRepository: HomeRepository by lazy {
        RepositoryProvider.instance.getHomeRepository()
    }
    private val squareRepository: SquareRepository by lazy {
        RepositoryProvider.instance.getSquareRepository()
    }
    var homeData: MutableLiveData<List<HomeEntity>> = MutableLiveData()
    var homeItemData: MutableLiveData<List<HomeItem>> = MutableLiveData()
    var homePageData: MutableLiveData<Int> = MutableLiveData(1)
    var introduceIdData: MutableLiveData<Int> = MutableLiveData()
    var homeDetailData: MutableLiveData<HomeDetail> = MutableLiveData()

    var squareData: MutableLiveData<List<SquareBean>> = MutableLiveData()
    var squarePageData: MutableLiveData<Int> = MutableLiveData(1)


    fun getHomeDetail() {
        launchOnlyresultByBind({
            // With no id set in introduceIdData this requests detail id 0, so set the id before
            // calling.
            homeRepository.fetchHomeDetail(introduceIdData.value ?: 0)
        }, {
            homeDetailData.value = it
        })
    }

    fun getHomeList(categoryId: Int, page: Int) {
        launchOnlyresultByBind({
            homeRepository.fetchHomeItems(categoryId.toString(), "", page)
        }, {
            // This stores the response's last_page, not the page just requested, so it bounds
            // further paging. It is set before the items, whose observer reads it.
            homePageData.value = it.last_page
            homeItemData.value = it.data

            // Map each item to a list entry by its image type: 1 rectangle image, 2 square image, otherwise text
            val list = arrayListOf<HomeEntity>()
            it.data.forEach { homeItem ->
                val homeEntity: HomeEntity = when (homeItem.image_type) {
                    1 -> {
                        // The type number and the constructor slot used must match; each entry
                        // fills exactly one of the three slots.
                        HomeEntity(1, homeItem, null, null)
                    }

                    2 -> {
                        HomeEntity(2, null, homeItem, null)
                    }

                    else -> {
                        HomeEntity(3, null, null, homeItem)
                    }
                }
                list.add(homeEntity)
            }
            // Each call replaces the whole list rather than appending the new page.
            homeData.value = list
        })
    }

    fun getSquareList(page: Int) {
        launchOnlyresultByBind({
            squareRepository.searchSquare("", "", page)
        }, {
            // As with the home list, the page count is set before the page's items, whose
            // observer reads it.
            squarePageData.value = it.last_page
            squareData.value = it.data
        })
    }
}

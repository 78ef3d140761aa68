/*
 * When the list hits its end, the next collection page is requested after NewsFragment's page is
 * incremented. Paging ends instead when page already equals newsPageData.
 */
package com.draletec.school.ui.mine.collection

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.draletec.school.adapter.HomeAdapter
import com.draletec.school.viewmodel.MyCollectionViewModel

internal class NewsLoadMoreListener(
    private val adapter: HomeAdapter,
    private val fragment: NewsFragment,
    private val viewModel: MyCollectionViewModel
) : OnLoadMoreListener {

    override fun onLoadMore() {
        // With page 3 and newsPageData 3, paging ends. While newsPageData is still null the
        // comparison fails, so page 4 is requested.
        if (fragment.page == viewModel.newsPageData.value) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            fragment.page += 1
            viewModel.getCollectIntroduceList(fragment.page)
        }
    }
}

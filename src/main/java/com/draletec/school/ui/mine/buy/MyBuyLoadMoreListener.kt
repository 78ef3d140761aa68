/*
 * When the list reaches its end, the fragment's shared page counter is advanced and the next page
 * is fetched, unless page already equals buyDatPagea.
 */
package com.draletec.school.ui.mine.buy

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.draletec.school.adapter.MyBuyAdapter
import com.draletec.school.viewmodel.MyBuyViewModel

internal class MyBuyLoadMoreListener(
    private val adapter: MyBuyAdapter,
    private val fragment: MyBuyFragment,
    private val viewModel: MyBuyViewModel
) : OnLoadMoreListener {

    override fun onLoadMore() {
        // A null buyDatPagea never matches, so loading continues. With page 2 and buyDatPagea 2,
        // paging ends.
        if (fragment.page == viewModel.buyDatPagea.value) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            fragment.page += 1
            viewModel.getBuyList(fragment.page)
        }
    }
}

/*
 * Answers the list's load-more trigger. When the fragment's page already equals squarePageData's
 * value, loading is ended. Otherwise the page is advanced and that page is fetched, and the result
 * reaches the fragment's squareData observer as an appended page.
 */
package com.draletec.school.ui.square

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.draletec.school.adapter.SquareAdapter
import com.draletec.school.viewmodel.SquareViewModel

class LoadMoreListener(
    private val squareAdapter: SquareAdapter,
    private val fragment: SquareContentFragment,
    private val viewModel: SquareViewModel
) : OnLoadMoreListener {
    override fun onLoadMore() {
        if (fragment.page == viewModel.squarePageData.value) {
            squareAdapter.loadMoreModule.loadMoreEnd(false)
        } else {
            fragment.page += 1
            viewModel.getSquareData(fragment.page)
        }
    }
}

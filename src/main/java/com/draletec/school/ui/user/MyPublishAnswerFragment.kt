/*
 * Lists the answered questions (答疑) the user published, paged through
 * AnswerViewModel.myAddQuestion. One page counter drives every request: pull-to-refresh resets it
 * to 1, and load-more increments it until it equals myAnswerdPageData. The myAnswerdata observer
 * either replaces the list on page 1 or appends a later page. initView wires the adapter and
 * listeners, and lazyLoadData sends the first request and starts observing.
 */
package com.draletec.school.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.draletec.school.R
import com.draletec.school.adapter.SquareAnswerAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.databinding.FragmentMypublishanswerBinding
import com.draletec.school.viewmodel.AnswerViewModel

/**
 *@description : 我的-发布的答疑
 */
class MyPublishAnswerFragment : BaseBindingFragment<AnswerViewModel, FragmentMypublishanswerBinding>() {

    /**
     * Created on first use in setupRecyclerView and kept for the fragment's life, so refresh and
     * load-more change the same list.
     */
    private val adapter: SquareAnswerAdapter by lazy { SquareAnswerAdapter() }


    override fun layoutId(): Int = R.layout.fragment_mypublishanswer


    private fun setupRefresh() {
        mBinding.swRefresh.setOnRefreshListener {
            // Clearing before the request keeps stale rows off screen. Resetting to page 1 makes
            // the observer replace the list rather than append to it.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            page = 1
            viewModel.myAddQuestion(page)
        }
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mBinding.recyclerView.context)
            adapter = this@MyPublishAnswerFragment.adapter
        }

        // Shows whatever the view model already holds, or nothing if it has no value yet. The
        // observer later replaces or extends this.
        adapter.addData(viewModel.myAnswerdata.value ?: arrayListOf())

        adapter.apply {
            animationEnable = true
            isAnimationFirstOnly = false
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    val currentPage = page
                    // Compares the current page with myAnswerdPageData. For example, with a value
                    // of 3 and page 3, loading stops; with page 2, the page becomes 3 and page 3
                    // is requested.
                    if (currentPage == viewModel.myAnswerdPageData.value) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        page++
                        viewModel.myAddQuestion(page)
                    }
                }
            })

            // Inflated without a parent and set as the adapter's empty view, with this screen's
            // own icon and message.
            val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null)

            emptyView.findViewById<ImageView>(R.id.empty_tip_iv)?.setImageResource(R.mipmap.icon_no_concerned)

            emptyView.findViewById<TextView>(R.id.empty_tip_tv)?.text = "啊哦,暂无答疑数据哦~"

            setEmptyView(emptyView)
        }
    }



    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel

        //初始化RecyclerView
        setupRecyclerView()

        //初始化SwipeRefreshLayout
        setupRefresh()

    }


    override fun lazyLoadData() {
        super.lazyLoadData()

        //请求数据
        viewModel.myAddQuestion(page)

        //观察数据
        viewModel.myAnswerdata.observe(this, { answerData ->
            mBinding.swRefresh.isRefreshing = false
            if (page == 1) {
                adapter.setList(answerData)
            } else {
                // An empty later page means there are no more rows, so the footer shows the end
                // state. Otherwise the rows are appended and the whole list is redrawn.
                if (answerData.size == 0) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.data.addAll(answerData)
                    adapter.notifyDataSetChanged()
                }
            }
        })


    }
}

/*
 * Shows the user's received tasks in a paged, pull-to-refresh list backed by SquareViewModel.
 * Refresh clears the adapter, sets page back to 1 and requests that page again, while load-more
 * increments page until it equals myTaskPageData. Every result comes back through the myTaskData
 * observer, which reads the current page to decide between replacing and appending rows, so page
 * has to be set before each request. Tapping an item's answer view opens one of two answer
 * screens, passing the task id in a bundle.
 */
package com.draletec.school.ui.square

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.MyTaskAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.databinding.FragmentMytaskBinding
import com.draletec.school.ui.answer.AnswerDetailsActivity
import com.draletec.school.ui.answer.SubmitAnswerActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.SquareViewModel

class MyTaskFragment : BaseBindingFragment<SquareViewModel, FragmentMytaskBinding>() {
    override fun layoutId() = R.layout.fragment_mytask

    /**
     * Created on first use, so the RecyclerView and the observer always work on the same adapter
     * instance.
     */
    private val adapter: MyTaskAdapter by lazy(::MyTaskAdapter)

    private fun setupRefresh() {
        // 下拉刷新
        mBinding.swRefresh.setOnRefreshListener {
            // Old rows are removed at once so they don't stay visible while the request runs;
            // because page is 1 again, the observer then calls setList with the fresh rows.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            page = 1
            viewModel.myReceiveQuestion(page)
        }
    }

    private fun setupRecycler() {
        mBinding.recyclerView.run {
            val linearLayoutManager = LinearLayoutManager(context)
            layoutManager = linearLayoutManager
            adapter = this@MyTaskFragment.adapter
            // Shows whatever myTaskData already holds, or nothing if it is null, before any new
            // request returns.
            this@MyTaskFragment.adapter
                .addData(viewModel.myTaskData.value ?: arrayListOf())
            this@MyTaskFragment.adapter.run {
                // 入场动画
                animationEnable = true
                isAnimationFirstOnly = false // 每次滑动都展示动画
                setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
                // 回答
                addChildClickViewIds(R.id.item_answer_tv)
                setOnItemChildClickListener { _, view, position ->
                    val taskBean = data[position]
                    if (view.id == R.id.item_answer_tv) {
                        // status 为 1 时跳转到 SubmitAnswerActivity,否则跳转到 AnswerDetailsActivity
                        val bundle = Bundle().apply {
                            // Both target screens read the task under the key id.
                            putInt("id", taskBean.id)
                        }
                        if (taskBean.status == 1) {
                            ActivityNavigator.instance.startActivityWithBundle(
                                SubmitAnswerActivity::class.java,
                                bundle
                            )
                        } else {
                            ActivityNavigator.instance.startActivityWithBundle(
                                AnswerDetailsActivity::class.java,
                                bundle
                            )
                        }
                    }
                }
                // 上拉加载
                loadMoreModule.setOnLoadMoreListener {
                    // Keeps loading while page differs from myTaskPageData; with a value of 3, for
                    // example, pages 2 and 3 are requested and the next pull ends loading. If
                    // myTaskPageData is null, the two never match.
                    if (page != viewModel.myTaskPageData.value) {
                        page++
                        viewModel.myReceiveQuestion(page)
                    } else {
                        loadMoreModule.loadMoreEnd(false)
                    }
                }

                // Inflated without a parent; the adapter shows this view in place of the list when
                // it has no rows.
                val empty = LayoutInflater.from(activity).inflate(R.layout.layout_empty, null)
                empty?.findViewById<ImageView>(R.id.empty_tip_iv)?.setImageResource(R.mipmap.icon_empty_coupon)
                empty?.findViewById<TextView>(R.id.empty_tip_tv)?.text = "暂无数据哦~"
                this.setEmptyView(empty)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setupRecycler()
        setupRefresh()
    }


    override fun lazyLoadData() {
        super.lazyLoadData()
        // The status argument is handed to the view model before the first request; it is null
        // when the fragment has no arguments, and 0 when the bundle lacks the key.
        viewModel.statusData.value = arguments?.getInt("status")
        viewModel.myReceiveQuestion(page)
        viewModel.myTaskData.observe(this) {
            // Any result stops the refresh spinner, whichever branch follows.
            mBinding.swRefresh.isRefreshing = false
            // Page 1 replaces every row, an empty later page ends load-more, and any other page is
            // appended and marks the current load as complete so the next pull can fire.
            when {
                page == 1 -> adapter.setList(it)
                it.size == 0 -> {
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
                else -> {
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.data.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}

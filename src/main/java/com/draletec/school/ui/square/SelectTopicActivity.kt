/*
 * Lets the user pick a topic from a paged, pull-to-refresh list and returns the choice to the
 * activity that started it. Paging works the same way throughout: refresh sets page back to 1 and
 * requests again, load-more increments page until it equals selectTopicPageData, and the
 * selectTopicData observer replaces or appends rows depending on page. Tapping a row ends the
 * activity with RESULT_OK and the topic's id and label as extras.
 */
package com.draletec.school.ui.square

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.SelectTopicAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.SquareTagBean
import com.draletec.school.databinding.ActivitySelectTopicBinding
import com.draletec.school.viewmodel.SquareViewModel

class SelectTopicActivity : BaseBindingActivity<SquareViewModel, ActivitySelectTopicBinding>() {
    override fun layoutId() = R.layout.activity_select_topic

    private val adapter: SelectTopicAdapter by lazy(::SelectTopicAdapter)

    private fun setupRefresh() {
        // 下拉刷新
        mBinding.swRefresh.setOnRefreshListener {
            // Clearing first keeps stale rows from showing during the reload; with page reset to
            // 1, the observer replaces the list.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            page = 1
            viewModel.getSelectTopic(page)
        }
    }

    private fun setupRecycler() {
        mBinding.recyclerView.run {
            val linearLayoutManager = LinearLayoutManager(context)
            layoutManager = linearLayoutManager
            adapter = this@SelectTopicActivity.adapter
            // Fills the list with any topics selectTopicData already holds, or none when it is
            // null.
            this@SelectTopicActivity.adapter
                .addData(viewModel.selectTopicData.value ?: arrayListOf())
            this@SelectTopicActivity.adapter.run {
                // 入场动画
                animationEnable = true
                isAnimationFirstOnly = false // 每次滑动都展示动画
                setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
                setOnItemClickListener { adapter, _, position ->
                    val item = adapter.data[position] as? SquareTagBean
                    val intent = Intent().apply {
                        putExtra("id", item?.id)
                        putExtra("name", item?.label)
                    }
                    // The caller gets the topic under the keys id and name.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                // 上拉加载
                loadMoreModule.setOnLoadMoreListener {
                    // Requests the next page until page equals selectTopicPageData; with a value
                    // of 2, page 2 is loaded once and the following pull ends loading.
                    if (page != viewModel.selectTopicPageData.value) {
                        page++
                        viewModel.getSelectTopic(page)
                    } else {
                        loadMoreModule.loadMoreEnd(false)
                    }
                }
                val empty =
                    LayoutInflater.from(this@SelectTopicActivity).inflate(R.layout.layout_empty, null)
                empty?.findViewById<ImageView>(R.id.empty_tip_iv)
                    ?.setImageResource(R.mipmap.icon_no_concerned)
                empty?.findViewById<TextView>(R.id.empty_tip_tv)?.text = "啊哦,暂无数据哦~"
                this.setEmptyView(empty)
            }
        }
    }

    override fun initData() {
        viewModel.getSelectTopic(page)
        // The observer is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        viewModel.selectTopicData.observe(this) {
            mBinding.swRefresh.isRefreshing = false
            when {
                // Page 1 replaces the whole list, an empty later page ends load-more, and any
                // other page is appended and completes the current load.
                page == 1 -> adapter.setList(it)
                it.isEmpty() -> {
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

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setupRecycler()
        setupRefresh()
    }
}

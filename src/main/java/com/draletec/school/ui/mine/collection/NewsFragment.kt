/*
 * Shows the entries fetched by getCollectIntroduceList as a paged, pull-to-refresh list backed by
 * MyCollectionViewModel. Paging works as in MyBuyFragment: the page field decides whether a
 * newsData delivery replaces the list (page 1), is appended to it, or ends load-more.
 * NewsLoadMoreListener advances page before each further request. Row taps go through
 * HomeItemClickListener to the detail screen.
 */
package com.draletec.school.ui.mine.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.HomeAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.databinding.FragmentNewsBinding
import com.draletec.school.viewmodel.MyCollectionViewModel

class NewsFragment : BaseBindingFragment<MyCollectionViewModel, FragmentNewsBinding>() {
    /**
     * Lazy, so newsData is read for the constructor only when the adapter is first touched, from
     * initRecycler.
     */
    private val adapter by lazy { HomeAdapter(viewModel.newsData.value) }
    override fun layoutId(): Int {
        return R.layout.fragment_news
    }

    private fun initRefresh() {
        mBinding.swRefresh.setOnRefreshListener {
            // Resetting page to 1 makes the next newsData delivery replace the list instead of
            // appending to it.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            page = 1
            viewModel.getCollectIntroduceList(page)
        }
    }

    private fun initRecycler() {
        mBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@NewsFragment.adapter
            this@NewsFragment.adapter.addData(viewModel.newsData.value ?: arrayListOf())
            this@NewsFragment.adapter.run {
                animationEnable = true
                isAnimationFirstOnly = false
                setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
                setOnItemClickListener(HomeItemClickListener(this))
                loadMoreModule.setOnLoadMoreListener(NewsLoadMoreListener(this, this@NewsFragment, viewModel))
                val emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty, null)
                emptyView?.findViewById<ImageView>(R.id.empty_tip_iv)?.setImageResource(R.mipmap.icon_empty_coupon)
                emptyView?.findViewById<TextView>(R.id.empty_tip_tv)?.text = "暂无数据哦~"
                setEmptyView(emptyView)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRecycler()
        initRefresh()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first request uses the current page. Observing afterwards still receives the latest
        // value, since LiveData delivers it to a newly active observer.
        viewModel.getCollectIntroduceList(page)
        viewModel.newsData.observe(this, Observer { newsList ->
            mBinding.swRefresh.isRefreshing = false
            // Example: with page 2, an empty list ends load-more, and a nonempty list is appended
            // after the page-1 rows. The spinner stops either way.
            if (page == 1) {
                adapter.setList(newsList)
            } else {
                if (newsList.size == 0) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.data.addAll(newsList)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

}

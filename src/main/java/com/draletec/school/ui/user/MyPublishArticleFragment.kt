/*
 * Lists the articles (资讯) the user published, using SquarePublishViewModel.getArticleList with one
 * page counter shared by refresh, load-more and the result observer. initView builds the
 * HomeAdapter and its listeners. lazyLoadData requests the current page and observes
 * myArticleData, replacing the list on page 1 and appending later pages. Tapping a row opens
 * HomeDetailActivity with that article's introduceId.
 */
package com.draletec.school.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.draletec.school.R
import com.draletec.school.adapter.HomeAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.databinding.FragmentMypublisharticleBinding
import com.draletec.school.entity.HomeEntity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.ui.home.HomeDetailActivity
import com.draletec.school.viewmodel.SquarePublishViewModel

/**
 *@description : 我的-发布的资讯
 */
class MyPublishArticleFragment : BaseBindingFragment<SquarePublishViewModel, FragmentMypublisharticleBinding>() {

    /**
     * Built lazily on first access in setupRecyclerView and seeded with whatever myArticleData
     * holds at that moment.
     */
    private val adapter: HomeAdapter by lazy { HomeAdapter(viewModel.myArticleData.value) }


    override fun layoutId(): Int = R.layout.fragment_mypublisharticle

    private fun setupRefresh() {
        // Clears the rows and resets to page 1, so the observer's page-1 branch swaps in fresh
        // data instead of appending.
        mBinding.swRefresh.setOnRefreshListener {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            page = 1
            viewModel.getArticleList(page)
        }

    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mBinding.recyclerView.context)
            adapter = this@MyPublishArticleFragment.adapter
        }

        adapter.apply {
            animationEnable = true
            isAnimationFirstOnly = false
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)

            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val bundle = Bundle()
                    // Items are cast to HomeEntity. The id comes from typeOne when it is present,
                    // otherwise from typeMutil, then typeNone. When all are null, 0 is sent as introduceId.
                    val item = adapter.data[position] as HomeEntity
                    bundle.putInt(
                        "introduceId",
                        (item.typeOne ?: item.typeMutil ?: item.typeNone)?.introduce_id ?: 0
                    )
                    // Only introduceId travels in the bundle to HomeDetailActivity.
                    ActivityNavigator.startActivityWithBundle(HomeDetailActivity::class.java, bundle)
                }
            })

            loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    val currentPage = page
                    // Stops loading when the page counter equals myArticlePageData. With 4 there
                    // and page 4, the footer shows the end; with page 1, the page becomes 2 and
                    // page 2 is requested.
                    if (currentPage == viewModel.myArticlePageData.value) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        page++
                        viewModel.getArticleList(page)
                    }
                }
            })

            // Inflated without a parent and used as the adapter's empty view, showing this
            // screen's own icon and message when the list has no rows.
            val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null)

            emptyView.findViewById<ImageView>(R.id.empty_tip_iv)?.setImageResource(R.mipmap.icon_no_concerned)

            emptyView.findViewById<TextView>(R.id.empty_tip_tv)?.text = "啊哦,暂无资讯数据哦~"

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
        viewModel.getArticleList(page)

        //观察发布资讯数据
        viewModel.myArticleData.observe(this, { articleData ->
            mBinding.swRefresh.isRefreshing = false
            // Page 1, from the first load or a refresh, replaces the whole list. Later pages
            // either append rows or, when empty, mark the end of loading.
            if (page == 1) {
                adapter.setList(articleData)
            } else {
                if (articleData.size == 0) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    // Calling loadMoreComplete before appending resets the footer so that
                    // scrolling to the bottom can fire onLoadMore again for the next page.
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.data.addAll(articleData)
                    adapter.notifyDataSetChanged()
                }
            }
        })

    }
}

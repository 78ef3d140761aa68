/*
 * Shows the user's collected posts as a paged list backed by the view model's squareData. The page
 * counter drives every request: getCollectSeedingList(page) is issued on first lazy load, on swipe
 * refresh and after the manage dialog, each time with page reset to 1. Load more raises it until
 * it reaches postsPageData. The squareData observer then either replaces the list when page is 1
 * or appends to it. setupRecyclerView runs from initView, so the adapter and its listeners exist
 * before lazyLoadData registers the observer. Follow and like taps send a request and flip the
 * local flag without waiting for the result.
 */
package com.draletec.school.ui.mine.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.draletec.school.R
import com.draletec.school.adapter.SquareAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.bean.REPORT_TYPE
import com.draletec.school.bean.SquareBean
import com.draletec.school.databinding.FragmentNewsBinding
import com.draletec.school.ui.square.SquareMoodDetailActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.MyCollectionViewModel

/**
 *
 * @Description:    收藏的帖子
 */
class PostsFragment : BaseBindingFragment<MyCollectionViewModel, FragmentNewsBinding>() {

    /**
     * One lazily created adapter is shared by the RecyclerView, the squareData observer and the
     * nested listeners, so they all see the same data list.
     */
    private val adapter by lazy { SquareAdapter() }
    override fun layoutId() = R.layout.fragment_news

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setupRecyclerView()
        setupRefresh()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        //请求数据
        viewModel.getCollectSeedingList(page)
        // Branches on the current page, not on the response. Page 1 replaces the whole list. A
        // later page appends its items. An empty later page, for example page 3 with zero items,
        // ends load more instead.
        viewModel.squareData.observe(this, Observer {
            // The refresh spinner is stopped on every delivery, whichever page it belongs to.
            mBinding.swRefresh.isRefreshing =
                false
            if (page == 1) {
                adapter.setList(it)
            } else {
                if (it.isEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd(false)  //取消加载更多
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.data.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun setupRefresh() {
        mBinding.swRefresh.setOnRefreshListener {
            // The old rows are cleared at once so they are not shown while page 1 reloads. Setting
            // page to 1 sends the observer's reply through setList.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            page = 1
            viewModel.getCollectSeedingList(page)
        }
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PostsFragment.adapter
        }
        adapter.run {
            // Seeds the adapter with whatever squareData already holds, or with an empty list when
            // it is null, before any request returns.
            addData(viewModel.squareData.value ?: arrayListOf())
            //设置Item入场动画
            animationEnable = true
            isAnimationFirstOnly = false
            //Item点击事件
            setOnItemClickListener(PostsItemClickListener)
            //Item中控件点击事件
            addChildClickViewIds(
                R.id.item_praise,
                R.id.item_attention,
                R.id.item_avatar,
                R.id.ivMore
            )
            // The adapter and fragment are passed in because these listener classes sit in the
            // companion object and hold no implicit fragment reference.
            setOnItemChildClickListener(PostsChildClickListener(this, fragment = this@PostsFragment))
            //加载更多
            loadMoreModule.setOnLoadMoreListener(
                PostsLoadMoreListener(
                    this,
                    this@PostsFragment
                )
            )
            //设置空布局
            val inflater = LayoutInflater.from(this@PostsFragment.context)
            val v = inflater.inflate(R.layout.layout_empty, null)
            v?.findViewById<TextView>(R.id.empty_tip_tv)?.text = "暂无数据"
            setEmptyView(v)
            // The header stays visible together with the empty view when the list has no rows.
            headerWithEmptyEnable = true
        }
    }

    companion object {

        private class PostsChildClickListener(
            private val squareAdapter: SquareAdapter,
            private val fragment: PostsFragment
        ) : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean = squareAdapter.data[position]
                when (view.id) {
                    R.id.item_attention -> {
                        //1 关注，2 取消关注
                        fragment.viewModel.addUserAttention(bean.uid, if (!bean.is_attention) 1 else 2, position)
                        squareAdapter.data[position].is_attention = !squareAdapter.data[position].is_attention
                        squareAdapter.notifyDataSetChanged()
                    }
                    R.id.item_avatar -> {
                        ActivityNavigator.instance.startUserActivity(bean.uid)
                    }
                    R.id.item_praise -> {
                        //1 点赞，2 取消点赞
                        fragment.viewModel.addSquarePraise(bean.seeding_id, "dianzan", if (!bean.is_like) 1 else 2, position)
                        squareAdapter.data[position].is_like = !squareAdapter.data[position].is_like
                        squareAdapter.notifyDataSetChanged()
                    }
                    R.id.ivMore -> {
                        fragment.viewModel.showSeedingManageDialog(bean.uid, bean.seeding_id, REPORT_TYPE.SEEDING) {
                            // The dialog callback reloads from page 1, so the observer replaces
                            // the list rather than appending to it.
                            fragment.page = 1
                            fragment.viewModel.getCollectSeedingList(fragment.page)
                        }
                    }
                }
            }
        }

        private class PostsLoadMoreListener(
            private val squareAdapter: SquareAdapter,
            private val fragment: PostsFragment
        ) : OnLoadMoreListener {
            override fun onLoadMore() {
                // Requests the next page until page equals postsPageData. For example, page 1 with
                // a total of 3 requests page 2, while page 3 with a total of 3 ends load more. If
                // postsPageData is null, the comparison is never equal, so only an empty page
                // stops loading.
                if (fragment.page != fragment.viewModel.postsPageData.value) {
                    fragment.page++
                    fragment.viewModel.getCollectSeedingList(fragment.page)
                } else {
                    squareAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        }

        private object PostsItemClickListener : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bundle = Bundle()
                // The item is cast to SquareBean, and its seeding_id is passed to the detail
                // screen under the key "seedingId".
                bundle.putInt("seedingId", (adapter.data[position] as SquareBean).seeding_id)
                ActivityNavigator.instance.startActivityWithBundle(SquareMoodDetailActivity::class.java, bundle)
            }
        }
    }

}

/*
 * Shows the recommended square feed as a paged, pull-to-refresh list and lets each item's controls
 * act on posts and users through SquareViewModel. The first page is fetched in lazyLoadData, and
 * one squareData observer handles every result: page 1 replaces the list, a non-empty later page
 * is appended, and an empty one ends loading. Refresh, the manage dialog callback and load-more
 * only set page and call the view model, leaving the adapter update to that observer.
 */
package com.draletec.school.ui.square

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.draletec.school.R
import com.draletec.school.adapter.SquareAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.bean.REPORT_TYPE
import com.draletec.school.bean.SquareBean
import com.draletec.school.databinding.FragmentSquareRecommendBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.SquareViewModel

class SquareRecommendFragment :
    BaseBindingFragment<SquareViewModel, FragmentSquareRecommendBinding>() {
    override fun layoutId(): Int = R.layout.fragment_square_recommend

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        setupList()
        setupRefresh()
    }

    private val adapter: SquareAdapter by lazy { SquareAdapter() }

    //初始化刷新
    private fun setupRefresh() {
        with(mBinding.swRefresh) {
            setOnRefreshListener {
                page = 1
                // Clearing first empties the list while the refresh runs; the page-1 result then
                // fills it through setList.
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                viewModel.getSquareData(page)
            }
        }
    }

    private fun setupList() {//初始化list数据
        with(mBinding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SquareRecommendFragment.adapter
            this@SquareRecommendFragment.adapter.addData(viewModel.squareData.value ?: ArrayList())
            this@SquareRecommendFragment.adapter.animationEnable = true
            this@SquareRecommendFragment.adapter.isAnimationFirstOnly = false
        }
        adapter.setOnItemClickListener(ItemClickListener)
        adapter.addChildClickViewIds(
            R.id.item_praise, R.id.item_attention, R.id.item_avatar, R.id.ivMore
        )
        adapter.setOnItemChildClickListener { _, view, i ->//设置item子控件点击
            val data = adapter.data[i] as SquareBean
            when (view.id) {
                R.id.item_avatar -> {
                    ActivityNavigator.instance.startUserActivity(data.uid)
                }
                R.id.item_praise -> {
                    // The request sends the action opposite to the current state before the flag
                    // flips: a post with is_like false sends 1 and becomes liked, one with true
                    // sends 2 and becomes unliked.
                    viewModel.addSquarePraise(data.seeding_id, "dianzan", if (data.is_like) 2 else 1, i)
                    (adapter.data[i] as SquareBean).is_like = !(adapter.data[i] as SquareBean).is_like
                    adapter.notifyDataSetChanged()
                }
                R.id.item_attention -> {
                    // Same toggle as praise: 1 when is_attention is false, 2 otherwise, then the
                    // local flag flips.
                    viewModel.addUserAttention(data.uid, if (!data.is_attention) 1 else 2, i)
                    (adapter.data[i] as SquareBean).is_attention =
                        !(adapter.data[i] as SquareBean).is_attention
                }
                R.id.ivMore -> {
                    viewModel.showSeedingManageDialog(
                        data.uid, data.seeding_id, REPORT_TYPE.SEEDING
                    ) {
                        // After the dialog's action the feed reloads from page 1, so the observer
                        // replaces the whole list.
                        page = 1
                        viewModel.getSquareList(page)
                    }
                }
                else -> {}
            }
        }
        //监听上拉加载
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Loading stops once page equals squarePageData's value; with a value of 3, being on
            // page 2 requests page 3, and being on page 3 ends loading.
            if (page == viewModel.squarePageData.value) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                page++
                viewModel.getSquareData(page)
            }
        }
        val tipView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null)
        val emptyTipTv = tipView?.findViewById<TextView>(R.id.empty_tip_tv)
        emptyTipTv?.text = "暂无数据"
        // The adapter shows this view whenever its data is empty, for example right after a
        // refresh clears it.
        adapter.setEmptyView(tipView)
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        viewModel.getSquareList(page)
        viewModel.squareData.observe(this, Observer {
            // Any result ends the refresh spinner, whichever call produced it.
            mBinding.swRefresh.isRefreshing = false
            if (page == 1) {
                adapter.setList(it)
            } else if (it.size != 0) {
                adapter.loadMoreModule.loadMoreComplete()
                adapter.data.addAll(it)
                adapter.notifyDataSetChanged()
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
        })
    }

    /**
     * Tapping an item opens the mood detail page, passing only the post's seeding_id under the key
     * seedingId.
     */
    private object ItemClickListener : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
            val bundle = Bundle()
            bundle.putInt("seedingId", (adapter.data[i] as SquareBean).seeding_id)
            ActivityNavigator.instance.startActivityWithBundle(SquareMoodDetailActivity::class.java,bundle)
        }
    }
}

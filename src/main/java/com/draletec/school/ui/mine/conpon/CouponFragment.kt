/*
 * Shows a paged coupon list filtered by a status taken from the fragment arguments. lazyLoadData
 * writes that status into statusData first, then requests page 1 and observes couponData. The
 * observer replaces the list on page 1, appends on later pages, and ends load more on an empty
 * later page. Swipe refresh clears the list and restarts from page 1. Load more increments the
 * shared page counter until it equals couponPageData.
 */
package com.draletec.school.ui.mine.conpon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.draletec.school.R
import com.draletec.school.adapter.CouponAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.bean.ConcernedItem
import com.draletec.school.databinding.FragmentCouponBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.CouponFragmentViewModel

class CouponFragment : BaseBindingFragment<CouponFragmentViewModel, FragmentCouponBinding>() {

    override fun layoutId() = R.layout.fragment_coupon
    private val adapter by lazy{
        CouponAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setupRecyclerView()
        setupRefresh()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Stored before the first getCouponList call. With no arguments, null is written. With
        // arguments lacking "status", getInt yields 0.
        viewModel.statusData.value =arguments?.getInt("status")

        viewModel.getCouponList(page)

        // Branches on the current page, not the response. An empty response on page 2 or later
        // calls loadMoreEnd. A non-empty one is appended and completes loading.
        viewModel.couponData.observe(this, Observer {
            mBinding.swRefresh.isRefreshing = false

            if (page == 1) {
                adapter.setList(it)
            } else {
                if (it.size == 0) {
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
            // Clears the visible rows before the page 1 request, so the observer's setList branch
            // refills them.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            page = 1
            viewModel.getCouponList(page)
        }
    }

    private fun setupRecyclerView() {
        mBinding.subjectRv.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CouponFragment.adapter
        }
        adapter.run {
            // Seeds the adapter with any coupons already held by the view model, or with an empty
            // list when couponData is null.
            addData(viewModel.couponData.value ?: arrayListOf())
            //设置Item入场动画
            animationEnable = true
            isAnimationFirstOnly = false
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            //Item点击事件
            setOnItemClickListener(CouponItemClickListener)
            //加载更多
            loadMoreModule.setOnLoadMoreListener(CouponLoadMoreListener(this, this@CouponFragment))
            //设置空布局
            val inflater = LayoutInflater.from(activity)
            val v = inflater.inflate(R.layout.layout_empty, null)
            // The empty view is customised with the coupon icon and tip text before it is attached
            // to the adapter.
            v?.findViewById<ImageView>(R.id.empty_tip_iv)?.setImageResource(R.mipmap.icon_empty_coupon)
            v?.findViewById<TextView>(R.id.empty_tip_tv)?.text = "暂无可用优惠劵哦~"
            setEmptyView(v)
        }
    }

    companion object {

        private class CouponLoadMoreListener(
            private val couponAdapter: CouponAdapter,
            private val fragment: CouponFragment
        ) : OnLoadMoreListener {
            override fun onLoadMore() {
                // The next page is requested only while page differs from couponPageData. For
                // example, at page 2 of 2, load more ends. A null total never matches, so requests
                // go on until an empty page comes back.
                if (fragment.page != fragment.viewModel.couponPageData.value) {
                    fragment.page++
                    fragment.viewModel.getCouponList(fragment.page)
                } else {
                    couponAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }

        }

        private object CouponItemClickListener : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The safe cast gives null when the row is not a ConcernedItem, and then uid 0 is
                // passed on.
                val bean = adapter.data[position] as? ConcernedItem
                ActivityNavigator.instance.startUserActivity(bean?.uid ?: 0)
            }

        }
    }

}

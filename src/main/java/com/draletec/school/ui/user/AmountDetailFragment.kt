/*
 * Shows one filtered list of bill entries from MyWalletViewModel, with pull-to-refresh and paged
 * load-more. The filter comes from the optional "pm" argument set by newInstance. lazyLoadData
 * copies it into pmData, requests the current page and observes billData, and every later request
 * reuses pmData. The page counter decides how each result is applied. Refresh resets it to 1, and
 * load-more compares it with billPageData before advancing.
 */
package com.draletec.school.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.AmountDetailAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.databinding.FragmentAmountdetailBinding
import com.draletec.school.viewmodel.MyWalletViewModel

/**
 * 收支明细列表，"pm" 参数为筛选条件（不传为全部）
 */
class AmountDetailFragment : BaseBindingFragment<MyWalletViewModel, FragmentAmountdetailBinding>() {

    private val adapter by lazy { AmountDetailAdapter() }

    override fun layoutId(): Int = R.layout.fragment_amountdetail

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        setupRecyclerView()
        setupRefresh()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // containsKey separates a missing pm from a stored 0: the expense tab passes 0 and gets 0
        // here, while the all tab stores no key and gets null.
        viewModel.pmData.value = if (arguments?.containsKey("pm") == true) arguments?.getInt("pm") else null
        viewModel.getBillDetailList(page, viewModel.pmData.value)
        // Every result stops the refresh spinner, whichever request produced it.
        viewModel.billData.observe(this) {
            mBinding.swRefresh.isRefreshing = false
            // Page 1 replaces the list; later pages append, and an empty later page ends load-more.
            if (page == 1) {
                adapter.setList(it)
            } else {
                if (it.isEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.addData(it)
                }
            }
        }
    }

    private fun setupRefresh() {
        mBinding.swRefresh.setOnRefreshListener {
            page = 1
            viewModel.getBillDetailList(page, viewModel.pmData.value)
        }
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = adapter
        adapter.animationEnable = true
        adapter.isAnimationFirstOnly = false
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Stops at the last page the server reported.
            if (page == viewModel.billPageData.value) {
                adapter.loadMoreModule.loadMoreEnd(false)
            } else {
                // With billPageData 3: from page 2 the counter moves to 3 and page 3 is fetched,
                // and the next load-more at page 3 takes the branch above and ends.
                page++
                viewModel.getBillDetailList(page, viewModel.pmData.value)
            }
        }
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null)
        // The safe calls skip either change if the empty layout lacks that view.
        emptyView.findViewById<ImageView>(R.id.empty_tip_iv)?.setImageResource(R.mipmap.icon_empty_coupon)
        emptyView.findViewById<TextView>(R.id.empty_tip_tv)?.text = "暂无明细哦~"
        adapter.setEmptyView(emptyView)
    }

    companion object {
        fun newInstance(pm: Int?): AmountDetailFragment = AmountDetailFragment().apply {
            // A null pm leaves the bundle empty, so lazyLoadData finds no "pm" key and requests
            // with null.
            arguments = Bundle().apply { pm?.let { putInt("pm", it) } }
        }
    }
}

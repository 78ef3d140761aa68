/*
 * Shows a paged, pull-to-refresh list of purchase entries from MyBuyViewModel. initView wires the
 * RecyclerView and the refresh gesture, and lazyLoadData starts the first request and observes
 * buyData. The page field is shared with MyBuyLoadMoreListener and decides how each delivery is
 * applied: page 1 replaces the list, and later pages are appended or end paging. A refresh resets
 * page to 1, while the load-more listener advances it before requesting.
 */
package com.draletec.school.ui.mine.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.MyBuyAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.databinding.FragmentMyBuyBinding
import com.draletec.school.viewmodel.MyBuyViewModel

@Deprecated("暂时废弃")
class MyBuyFragment : BaseBindingFragment<MyBuyViewModel, FragmentMyBuyBinding>() {
    /**
     * Created on first use in initRecycler; the same instance is handed to the load-more listener.
     */
    private val adapter by lazy { MyBuyAdapter() }
    override fun layoutId(): Int {
        return R.layout.fragment_my_buy
    }

    private fun initRefresh() {
        mBinding.swRefresh.setOnRefreshListener {
            // Rows are cleared and page is reset so that the next buyData delivery takes the
            // page-1 branch and replaces the list.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            page = 1
            viewModel.getBuyList(page)
        }
    }

    private fun initRecycler() {
        mBinding.subjectRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MyBuyFragment.adapter
            // Seeds the rows with whatever buyData already holds, or with nothing when its value
            // is null.
            this@MyBuyFragment.adapter.addData(viewModel.buyData.value ?: arrayListOf())
            this@MyBuyFragment.adapter.run {
                animationEnable = true
                isAnimationFirstOnly = false
                setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
                setOnItemClickListener(MyBuyItemClickListener)
                //加载更多
                loadMoreModule.setOnLoadMoreListener(MyBuyLoadMoreListener(this, this@MyBuyFragment, viewModel))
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
        // Stored before the first getBuyList call. This is null without arguments and 0 when the
        // key is missing.
        viewModel.typeData.value = arguments?.getInt("type")
        viewModel.getBuyList(page)
        viewModel.buyData.observe(this, Observer { buyList ->
            mBinding.swRefresh.isRefreshing = false
            // The spinner stops on every delivery. Example: after two load-mores, page is 3. An
            // empty list then calls loadMoreEnd, and three items are appended after the existing
            // rows.
            if (page == 1) {
                adapter.setList(buyList)
            } else {
                if (buyList.size == 0) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.data.addAll(buyList)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

}

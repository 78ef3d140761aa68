/*
 * Shows the followed-users list with paging, pull-to-refresh and follow toggling. initView binds
 * the view model and wires up the RecyclerView adapter and the refresh listener. initData requests
 * the current page and observes concernedData, where each emission either replaces the list (page
 * 1) or is appended to it. The page counter is shared by the observer, the load-more listener and
 * the refresh listener, and must be set before getConcernedList is called so the observer treats
 * the response correctly. Row taps open a user screen, and taps on the follow button flip the
 * item's flag and send the matching request.
 */
package com.draletec.school.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.ConcernedAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.ConcernedItem
import com.draletec.school.databinding.ActivityConcernedBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.ConcernedViewModel

class ConcernedActivity : BaseBindingActivity<ConcernedViewModel,ActivityConcernedBinding>() {

    /**
     * Created on first use, so setupRecycler and the observer work on the same adapter instance.
     */
    private val adapter by lazy {
        ConcernedAdapter()
    }

    override fun layoutId(): Int = R.layout.activity_concerned

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        setupRecycler()
        setupRefresh()
    }


    override fun initData() {
        viewModel.getConcernedList(page)
        // Page 1 replaces the data, so a first load or refresh starts clean and an empty result
        // leaves the list empty for the empty view; later pages append, and an empty later page
        // ends load-more.
        viewModel.concernedData.observe(this, object : Observer<List<ConcernedItem>>{
            override fun onChanged(list: List<ConcernedItem>) {
                mBinding.swRefresh.isRefreshing = false

                // every user in this list is already followed
                list.forEach {
                    // This sets the starting state that the child-click toggle flips from.
                    it.islink = true
                }

                if (page == 1) {
                    adapter.setList(list)
                    return
                }
                if (list.size == 0) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.data.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }

        })
    }

    private fun setupRecycler() {
        mBinding.subjectRv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ConcernedActivity.adapter
        }


        adapter.apply {
            // Seeds the adapter with whatever list the LiveData already holds, or with nothing.
            addData(viewModel.concernedData.value ?: arrayListOf())

            animationEnable = true
            isAnimationFirstOnly = false
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)

            setOnItemClickListener { _, _, position ->
                val item = data[position] as? ConcernedItem
                ActivityNavigator.instance.startUserActivity(userId = item?.uid ?: 0)
            }

            // Registering the id is required for the child click listener below to fire for that
            // view.
            addChildClickViewIds(R.id.item_attention)
            setOnItemChildClickListener { baseAdapter, view, position ->
                val item = data[position] as ConcernedItem
                if (view.id == R.id.item_attention) {
                    // The flag flips and the row redraws before the request is sent, so a row that
                    // was followed sends 2 and one that was not sends 1.
                    item.islink = !item.islink
                    adapter.notifyItemChanged(position)
                    if (item.islink) {
                        viewModel.addUserAttention(item.uid, 1)
                    }else {
                        viewModel.addUserAttention(item.uid, 2)
                    }
                }
            }

            loadMoreModule.setOnLoadMoreListener {
                // stop loading once the last page has been reached
                if (page == viewModel.concernedPageData.value) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                }else {
                    // Example: with concernedPageData at 3 and page at 2, page becomes 3 and that
                    // page is requested; the next trigger then ends loading.
                    page++
                    viewModel.getConcernedList(page)
                }
            }

            val emptyView = LayoutInflater.from(this@ConcernedActivity)
                .inflate(R.layout.layout_empty, null)
            emptyView?.findViewById<ImageView>(R.id.empty_tip_iv)?.setImageResource(R.mipmap.icon_no_concerned)
            emptyView?.findViewById<TextView>(R.id.empty_tip_tv)?.text = "啊哦,暂无关注数据哦~"
            setEmptyView(emptyView)
        }
    }

    private fun setupRefresh() {
        mBinding.swRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
               // Clearing first and setting page to 1 before the request makes the response take
               // the page-1 branch in the observer.
               adapter.data.clear()
               adapter.notifyDataSetChanged()
                page = 1
                viewModel.getConcernedList(page)
            }
        })
    }
}

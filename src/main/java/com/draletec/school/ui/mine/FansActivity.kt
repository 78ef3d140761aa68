/*
 * Lists the user's fans with paging and pull-to-refresh, following the same flow as the
 * followed-users screen but without a follow button. initData requests the current page and
 * observes fansData. A page-1 response replaces the adapter's data and later pages are appended,
 * and the shared page counter decides which branch a response takes. Load-more stops when page
 * equals fansPageData. A row tap opens that user's screen, using 0 as the id when the item is not
 * a FansItem.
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
import com.draletec.school.adapter.FansAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.FansItem
import com.draletec.school.databinding.ActivityFansBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.FansViewModel

class FansActivity : BaseBindingActivity<FansViewModel, ActivityFansBinding>() {

    override fun layoutId(): Int =R.layout.activity_fans

    private val adapter by lazy {
        FansAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        setupRecycler()
        setupRefresh()

    }

    override fun initData() {
        viewModel.getFansList(page)
        viewModel.fansData.observe(this, object : Observer<List<FansItem>> {
            override fun onChanged(t: List<FansItem>) {
                mBinding.swRefresh.isRefreshing = false
                // A page-1 response replaces the list even when it is empty, which leaves the
                // empty view in place.
                if (page == 1) {
                    adapter.setList(t)
                    return
                }
                // An empty later page means there is nothing more to load, so load-more is closed
                // instead of completed.
                if (t.size == 0) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.data.addAll(t)
                    adapter.notifyDataSetChanged()
                }
            }

        })
    }

    private fun setupRecycler() {
        mBinding.subjectRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FansActivity.adapter
        }

        adapter.apply {
            // Seeds the adapter with any list fansData already holds.
            addData(viewModel.fansData.value ?: arrayListOf())

            animationEnable = true
            isAnimationFirstOnly = false
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)

            setOnItemClickListener { _, _, position ->
                val item = data[position] as? FansItem
                ActivityNavigator.instance.startUserActivity(userId = item?.uid ?: 0)
            }

            loadMoreModule.setOnLoadMoreListener {
                // stop loading once the last page has been reached
                if (page == viewModel.fansPageData.value) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    // Example: with fansPageData at 4 and page at 3, page becomes 4 and that page
                    // is requested; at page 4 the next trigger ends loading.
                    page++
                    viewModel.getFansList(page)
                }
            }

            val emptyView = LayoutInflater.from(this@FansActivity)
                .inflate(R.layout.layout_empty, null)
            emptyView?.findViewById<ImageView>(R.id.empty_tip_iv)?.setImageResource(R.mipmap.icon_no_concerned)
            emptyView?.findViewById<TextView>(R.id.empty_tip_tv)?.text = "还没有粉丝哦~"
            setEmptyView(emptyView)
        }

    }

    private fun setupRefresh() {
        mBinding.swRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                adapter.data.clear()
                adapter.notifyDataSetChanged()

                // Page is reset before the request so its response goes through the page-1 branch
                // and replaces the cleared list.
                page = 1
                viewModel.getFansList(page)
            }

        })
    }
}

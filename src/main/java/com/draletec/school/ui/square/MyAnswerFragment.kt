/*
 * Shows one page of questions in a RecyclerView, using the "status" argument from its host
 * activity. Loading starts in lazyLoadData, which stores the status, requests the current page and
 * observes myAnswerdata. The observer either replaces the list when page is 1 or appends to it.
 * Pull-to-refresh resets page to 1 and clears the list, and load-more raises page until it equals
 * myAnswerdPageData. Tapping a row opens AnswerDetailsActivity with that row's id.
 */
package com.draletec.school.ui.square

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.MyAnswerAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.bean.QuestionItem
import com.draletec.school.databinding.FragmentMyanswerBinding
import com.draletec.school.ui.answer.AnswerDetailsActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.MyAnswerViewModel

class MyAnswerFragment : BaseBindingFragment<MyAnswerViewModel, FragmentMyanswerBinding>() {

    /**
     * The adapter is built on its first access through the delegate on the next line.
     */
    private val adapterLazy = lazy { MyAnswerAdapter() }
    private val adapter by adapterLazy

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        setupRecyclerView()
        setupRefresh()
    }

    private fun setupRecyclerView() {
        with(mBinding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            this.adapter = this@MyAnswerFragment.adapter
        }
        adapter.addData(viewModel.myAnswerdata.value ?: mutableListOf())
        adapter.animationEnable = true
        adapter.isAnimationFirstOnly = false
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        // An id of 0 is sent when the row is not a QuestionItem or when its id is null.
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            val item = baseAdapter.data[position] as? QuestionItem
            val bundle =
                Bundle().apply {
                    putInt("id", item?.id ?: 0)
                }
            ActivityNavigator.startActivityWithBundle(AnswerDetailsActivity::class.java, bundle)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            val data = viewModel.myAnswerdPageData.value
            // Example: with myAnswerdPageData at 3, page 2 moves to 3 and requests it, while page
            // 3 ends loading. With no page count yet, loading continues.
            if (data == null || page != data) {
                page += 1
                viewModel.myAddQuestion(page)
            } else {
                // Passing false keeps the end-of-list footer visible instead of hiding it.
                adapter.loadMoreModule.loadMoreEnd(false)
            }
        }
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null)
        emptyView?.findViewById<ImageView>(R.id.empty_tip_iv)?.setImageResource(R.mipmap.icon_no_concerned)
        emptyView?.findViewById<TextView>(R.id.empty_tip_tv)?.text = "啊哦,暂无提问数据哦~"
        adapter.setEmptyView(emptyView)
    }

    private fun setupRefresh() {
        mBinding.swRefresh.setOnRefreshListener {
            // The old rows are dropped at once, and the page 1 reply then replaces the list
            // through setList.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            page = 1
            viewModel.myAddQuestion(page)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_myanswer
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // This is null only when the fragment has no arguments; a missing "status" key reads as 0.
        viewModel.statusData.value = arguments?.getInt("status")
        viewModel.myAddQuestion(page)
        viewModel.myAnswerdata.observe(this){ collection->
            mBinding.swRefresh.isRefreshing = false
            // Any reply while page is 1, whether the first load or a refresh, replaces the whole
            // list. Later pages append, and an empty later page marks the end.
            if (page == 1){
                adapter.setList(collection)
            }else{
                if (collection.size==0){
                    adapter.loadMoreModule.loadMoreEnd(false)
                }else{
                    adapter.loadMoreModule.loadMoreComplete()
                    var data = adapter.data
                    data.addAll(collection)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}

/*
 * Shows a paged list from ShellViewModel in a RecyclerView inside a pull-to-refresh layout, with a
 * state view for the empty case. initView sets up the views, and lazyLoadData requests the current
 * page and observes squareData. The refresh listener, the load-more listener and that observer all
 * share the page counter, and load-more is disabled whenever page equals the value of
 * squarePageData.
 */
package com.draletec.school.ui.shell

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.adapter.ShellSquareAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.databinding.FragmentShellSquareBinding
import com.draletec.school.viewmodel.ShellViewModel

/**
 * getInstance returns the same cached fragment, created on the first call and kept in the
 * companion object until that fragment is destroyed.
 */
class ShellSquareFragment : BaseBindingFragment<ShellViewModel, FragmentShellSquareBinding>() {

    companion object {
        private var instance: ShellSquareFragment? = null
        fun getInstance(): ShellSquareFragment {
            if (instance == null) {
                instance = ShellSquareFragment()
            }
            return instance as ShellSquareFragment
        }

    }

    private val adapter by lazy { ShellSquareAdapter() }

    override fun layoutId(): Int {
        return R.layout.fragment_shell_square
    }

    /**
     * Clears the cached instance only when it is this fragment, so a newer instance handed out by
     * getInstance is not dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) {
            instance = null
        }
    }

    private fun initRefresh(){
        mBinding.smartRefresh.apply {
            //按当前页与分页数据更新上拉加载状态
            setNoMoreData(page==viewModel.squarePageData.value)
            setOnRefreshListener {
                // The 1000 ms delay only sets when the refresh header closes; the request below is
                // not awaited.
                it.finishRefresh(1000)
                // Emptying squareData and the adapter and resetting page to 1 makes the next
                // emission go through setList.
                viewModel.squareData.value= arrayListOf()
                adapter.setList(arrayListOf())
                page=1
                viewModel.getSquareList(page)
            }
            setOnLoadMoreListener {
                // page is incremented before the request, so with squarePageData holding 3,
                // loading page 3 sets no-more-data right after the call.
                page++
                it.finishLoadMore(1000)
                viewModel.getSquareList(page)
                setNoMoreData(page==viewModel.squarePageData.value)
            }
        }
    }




    private fun initRecycler() {
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ShellSquareFragment.adapter
            // Adds whatever squareData already holds, so a recreated view shows earlier items
            // without a new request.
            this@ShellSquareFragment.adapter.addData(viewModel.squareData.value?: arrayListOf())
            this@ShellSquareFragment.adapter.apply {
                animationEnable=true
                // With isAnimationFirstOnly false, ScaleIn plays each time an item is bound, not
                // only on its first appearance.
                isAnimationFirstOnly=false
                setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            }


        }
    }


    /**
     * 初始化StateView
     */
    private fun initStateView() {
        mBinding.stateView.apply {
            setEmptyResource(R.layout.layout_empty)
            // Runs when the empty layout inflates; the ?. call skips the text if that layout has
            // no empty_tip_tv.
            setOnInflateListener { _, view ->
                view.findViewById<TextView>(R.id.empty_tip_tv)?.apply {
                    text = "\u554a\u54e6,\u6682\u65e0\u8d44\u8baf\u6570\u636e\u54e6~"
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        //初始化StateView
        initStateView()
        //初始化RecyclerView
        initRecycler()
        //初始化刷新加载控件
        initRefresh()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        viewModel.getSquareList(page)
        // Page 1 replaces the whole list and later pages are added to it; each emission
        // re-evaluates the load-more state against squarePageData.
        viewModel.squareData.observe(this, Observer {
            if (page == 1) adapter.setList(it) else adapter.addData(it)
            mBinding.smartRefresh.apply { setNoMoreData(page==viewModel.squarePageData.value) }

        })
    }


}

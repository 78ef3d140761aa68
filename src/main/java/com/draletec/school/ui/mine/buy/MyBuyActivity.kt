/*
 * Lists the user's purchases in a paged RecyclerView with pull-to-refresh, load-more and a
 * tap-through to the course detail screen. Page numbers go to viewModel.getBuyList, and the
 * buyData observer moves each result into the adapter, replacing the list on page 1 and appending
 * it otherwise. The page counter is shared by the refresh handler, which resets it to 1, and by
 * LoadMoreListener, which advances it until it equals buyDatPagea.
 */
package com.draletec.school.ui.mine.buy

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
import com.draletec.school.adapter.MyBuyAdapter
import com.draletec.school.base.BaseBindingActivity
import com.draletec.school.bean.BuyItem
import com.draletec.school.databinding.ActivityMyBuyBinding
import com.draletec.school.ui.subject.CourseDetailActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.MyBuyViewModel

class MyBuyActivity : BaseBindingActivity<MyBuyViewModel, ActivityMyBuyBinding>() {
    private val adapter by lazy { MyBuyAdapter() }

    override fun layoutId(): Int = R.layout.activity_my_buy

    override fun initData() {
        viewModel.getBuyList(page)
        viewModel.buyData.observe(this) {
            // Any result stops the refresh spinner, whether it came from a refresh or a load-more.
            mBinding.swRefresh.isRefreshing = false
            if (page == 1) {
                adapter.setList(it)
            } else {
                // An empty later page marks loading as finished; otherwise the load-more state is
                // reset so the next scroll can ask again, and the rows are appended.
                if (it.isEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.data.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setupRecycler()
        setupRefresh()
    }

    private fun setupRefresh() {
        mBinding.swRefresh.setOnRefreshListener {
            // Clearing first keeps old rows from showing while page 1 reloads; the observer then
            // fills the list through setList.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            page = 1
            viewModel.getBuyList(page)
        }
    }

    private fun setupRecycler() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mBinding.recyclerView.context)
        mBinding.recyclerView.adapter = adapter
        // Seeds the list with any buyData the view model already holds, or with nothing if it is
        // null.
        adapter.addData(viewModel.buyData.value ?: mutableListOf())
        adapter.animationEnable = true
        adapter.isAnimationFirstOnly = false
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        adapter.setOnItemClickListener(ItemClickListener(adapter))
        adapter.loadMoreModule.setOnLoadMoreListener(LoadMoreListener(adapter, this))
        // Inflated without a parent; the adapter shows this view when the list has no rows.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null)
        emptyView.findViewById<ImageView>(R.id.empty_tip_iv)?.setImageResource(R.mipmap.icon_empty_coupon)
        emptyView.findViewById<TextView>(R.id.empty_tip_tv)?.text = "暂无数据哦~"
        adapter.setEmptyView(emptyView)
    }

    class ItemClickListener(private val buyAdapter: MyBuyAdapter) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val data = adapter.data[position]
            if (data is BuyItem) {
                // Type, title and pascal_id are read from the clicked item, and pascal_attr_id
                // from the same position in buyAdapter, while name, content and observer are
                // passed as empty strings.
                val buy = buyAdapter.data[position]
                val bundle = Bundle()
                bundle.putInt("type", data.type)
                bundle.putInt("id", buy.pascal_attr_id)
                bundle.putString("title", data.title.toString())
                bundle.putString("name", "")
                bundle.putString("content", "")
                bundle.putString("observer", "")
                bundle.putInt("subjectId", data.pascal_id)
                ActivityNavigator.startActivityIfLoggedIn(CourseDetailActivity::class.java, bundle)
            }
        }
    }

    class LoadMoreListener(private val buyAdapter: MyBuyAdapter, private val activity: MyBuyActivity) : OnLoadMoreListener {
        override fun onLoadMore() {
            // When the current page equals buyDatPagea, no request is sent and loading ends. With
            // buyDatPagea 3, for example, pages 2 and 3 are fetched, and the next scroll stops.
            if (activity.page == activity.viewModel.buyDatPagea.value) {
                buyAdapter.loadMoreModule.loadMoreEnd()
            } else {
                activity.page++
                activity.viewModel.getBuyList(activity.page)
            }
        }
    }
}

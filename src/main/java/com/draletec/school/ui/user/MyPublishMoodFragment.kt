/*
 * Lists the current user's published mood posts in a paged list with like, follow, avatar and
 * manage actions, and opens a post's detail screen on tap. Every load goes through
 * viewModel.getUserMoodList with the user's uid and the shared page counter. The userMoodData
 * observer then either replaces the list (page 1) or appends to it. Pull-to-refresh and the manage
 * dialog's callback both reset the counter to 1 before reloading, and load-more raises it until it
 * equals viewModel.userMoodPageData.
 */
package com.draletec.school.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draletec.school.R
import com.draletec.school.app2.AppConfig
import com.draletec.school.adapter.SquareAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.bean.REPORT_TYPE
import com.draletec.school.bean.SquareBean
import com.draletec.school.databinding.FragmentMypublishmoodBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.UserViewModel
import com.draletec.school.ui.square.SquareMoodDetailActivity

class MyPublishMoodFragment: BaseBindingFragment<UserViewModel, FragmentMypublishmoodBinding>() {
    private val adapter by lazy {
        SquareAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_mypublishmood
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        setDefRecyclerView()
        setupRefresh()
    }

    private fun setDefRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mBinding.recyclerView.context)
        mBinding.recyclerView.adapter = adapter
        adapter.run {
            // Seeds the adapter with whatever userMoodData already holds, or with nothing if it
            // has no value yet.
            addData(viewModel.userMoodData.value ?: mutableListOf())
            animationEnable = true
            isAnimationFirstOnly = false
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            setOnItemClickListener { adapter, view, position ->
                val bundle = Bundle()
                val squareBean = adapter.data[position] as SquareBean
                // The detail screen receives only the post id under the "seedingId" key.
                bundle.putInt("seedingId", squareBean.seeding_id)
                ActivityNavigator.instance.startActivityWithBundle(
                    SquareMoodDetailActivity::class.java,
                    bundle
                )
            }
            addChildClickViewIds(
                R.id.item_praise,
                R.id.item_attention,
                R.id.item_avatar,
                R.id.ivMore
            )
            setOnItemChildClickListener { adapter, view, position ->
                val squareBean = data[position]
                when (view.id) {
                    //点赞
                    R.id.item_praise -> {
                        // The praise flag sent is 1 when the post is not yet liked and 2 when it
                        // is, so a liked post sends 2 to undo the like.
                        viewModel.addSquarePraise(
                            squareBean.seeding_id,
                            "dianzan",
                            if (!squareBean.is_like) 1 else 2,
                            position
                        )
                        // The like state is flipped locally right after the request, without
                        // waiting for its result, and the whole list is redrawn.
                        data[position].is_like =
                            !data[position].is_like
                        notifyDataSetChanged()
                    }
                    //关注
                    R.id.item_attention -> {
                        viewModel.addUserAttention(
                            squareBean.uid,
                            if (!squareBean.is_attention) 1 else 2,
                            position
                        )
                        // Flipped locally right away; notifyDataSetChanged redraws the follow state.
                        data[position].is_attention =
                            !data[position].is_attention
                        notifyDataSetChanged()
                    }
                    //头像点击
                    R.id.item_avatar -> {
                        ActivityNavigator.instance.startUserActivity(squareBean.uid)
                    }
                    //更多管理，操作完成后从第一页重新加载
                    R.id.ivMore -> {
                        viewModel.showSeedingManageDialog(
                            squareBean.uid,
                            squareBean.seeding_id,
                            REPORT_TYPE.SEEDING
                        ){
                            // After a manage action completes, paging restarts so the reloaded
                            // first page replaces the list.
                            page = 1
                            viewModel.getUserMoodList(AppConfig.userLiveData.value?.uid.toString(),page)
                        }
                    }
                }
            }
            // The counter is compared against userMoodPageData, the last page number; with page 3
            // and a last page of 3, no request is made and the list is marked as fully loaded.
            loadMoreModule.setOnLoadMoreListener {
                //判断是否是当前最后一页的页码
                if (page != viewModel.userMoodPageData.value) {
                    page += 1
                    viewModel.getUserMoodList(AppConfig.userLiveData.value?.uid.toString(),page)
                } else {
                    //当前是最后一页的页码，回调结束事件
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        }

        //展示空状态
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null)
        val tipIv = emptyView?.findViewById<ImageView>(R.id.empty_tip_iv)
        tipIv?.setImageResource(R.mipmap.icon_no_concerned)
        val tipTv = emptyView?.findViewById<TextView>(R.id.empty_tip_tv)
        tipTv?.text = "啊哦,暂无心情数据哦~"
        adapter.setEmptyView(emptyView)
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        viewModel.getUserMoodList(AppConfig.userLiveData.value?.uid.toString(),page)
        // Page 1 replaces the list outright; later pages append, and an empty later page marks the
        // end of loading.
        viewModel.userMoodData.observe(this) {
            // Any delivery stops the refresh spinner, whichever request produced it.
            mBinding.swRefresh.isRefreshing = false
            if (page == 1) {
                adapter.setList(it)
            } else {
                if (it.size == 0) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                    // Items are appended in place and the whole list is redrawn, not just the new
                    // range.
                    adapter.data.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun setupRefresh() {
        mBinding.swRefresh.setOnRefreshListener {
            // The list is emptied and the counter reset before fetching, so the observer's page-1
            // branch replaces the contents.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            page = 1
            viewModel.getUserMoodList(AppConfig.userLiveData.value?.uid.toString(),page)
        }
    }
}

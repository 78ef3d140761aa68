/*
 * Shows a user's posted moods in a SquareAdapter list and keeps each row's like and follow state
 * in step with taps and bus events. lazyLoadData requests page 1 for the userId argument and
 * replaces the list on every userMoodData emission. Taps on the like or follow control call
 * UserViewModel and flip the local flag at once, while LiveEventBus events named SQUAREPRAISEEVENT
 * and SQUAREATTENTIONEVENT carry a position and a selected flag that patch the row at that index.
 * Row taps open SquareMoodDetailActivity, and the more button opens a manage dialog whose callback
 * reloads page 1.
 */
package com.draletec.school.ui.user

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.draletec.school.R
import com.draletec.school.adapter.SquareAdapter
import com.draletec.school.app2.AppConfig
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.bean.REPORT_TYPE
import com.draletec.school.bean.SquareBean
import com.draletec.school.databinding.FragmentUsermoodBinding
import com.draletec.school.event.ItemUpdateEvent
import com.draletec.school.ui.square.SquareMoodDetailActivity
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.UserViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 描述　: 用户发布的说说
 */
class UserMoodFragment : BaseBindingFragment<UserViewModel, FragmentUsermoodBinding>() {

    private val adapter: SquareAdapter by lazy { SquareAdapter() }

    override fun layoutId(): Int = R.layout.fragment_usermood

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        setupRecyclerView()
        // Registered after setupRecyclerView, and both handlers index adapter.data directly, so an
        // event's position must fall inside the current list.
        observeEvents()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        viewModel.getUserMoodList("${arguments?.getInt("userId", 0)}", 1)
        viewModel.userMoodData.observe(this, {
            adapter.setList(it)
        })
    }

    /**
     * 订阅按钮点击事件
     */
    private fun observeEvents() {
        // 点赞
        LiveEventBus.get("SQUAREPRAISEEVENT", ItemUpdateEvent::class.java).observe(this, {
            adapter.let { adapter ->
                val item = adapter.data[it.position] as SquareBean
                if (it.selected) {
                    // For example dianzan 5 with selected true becomes 6 and is_like true; a later
                    // unselected event takes it back to 5.
                    item.dianzan += 1
                    item.is_like = true
                } else {
                    item.dianzan -= 1
                    item.is_like = false
                }
                adapter.data[it.position] = item
                // Redraws only this row, passing "praise" as the payload.
                adapter.notifyItemChanged(it.position, "praise")
            }
        })
        // 关注
        LiveEventBus.get("SQUAREATTENTIONEVENT", ItemUpdateEvent::class.java).observe(this, {
            adapter.let { adapter ->
                val item = adapter.data[it.position] as SquareBean
                // Follow state is copied from the event rather than toggled, so a repeated event
                // leaves it the same.
                item.is_attention = it.selected
                adapter.data[it.position] = item
                adapter.notifyItemChanged(it.position, "attention")
            }
        })
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@UserMoodFragment.adapter
        }
        adapter.apply {
            // Seeds the adapter with any list already loaded, or an empty one, before the first
            // emission replaces it through setList.
            addData(viewModel.userMoodData.value ?: mutableListOf())
            animationEnable = true
            isAnimationFirstOnly = false
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            setOnItemClickListener(SquareDetailClickListener)
            addChildClickViewIds(R.id.item_praise, R.id.item_attention, R.id.item_avatar, R.id.ivMore)
            setOnItemChildClickListener { _, v, position ->
                val item = adapter.data[position] as SquareBean
                when (v.id) {
                    // 关注
                    R.id.item_attention -> {
                        // Sends 1 to follow when not yet followed and 2 to unfollow; the local
                        // flag is flipped right after, without waiting for the request.
                        viewModel.addUserAttention(item.uid, if (!item.is_attention) 1 else 2, position)
                        with(adapter.data[position] as SquareBean) {
                            is_attention = !is_attention
                        }
                    }
                    // 头像
                    R.id.item_avatar -> ActivityNavigator.instance.startUserActivity(item.uid)
                    // 点赞
                    R.id.item_praise -> {
                        // Same 1/2 rule as follow, keyed by seeding_id with the "dianzan" type;
                        // only is_like is flipped here, and the dianzan count is left unchanged.
                        viewModel.addSquarePraise(item.seeding_id, "dianzan", if (!item.is_like) 1 else 2, position)
                        with(adapter.data[position] as SquareBean) {
                            is_like = !is_like
                        }
                        adapter.notifyDataSetChanged()
                    }
                    // 更多
                    R.id.ivMore -> {
                        // After the dialog action the list reloads from page 1 for the userId
                        // argument.
                        viewModel.showSeedingManageDialog(item.uid, item.seeding_id, REPORT_TYPE.SEEDING) {
                            page = 1
                            viewModel.getUserMoodList(
                                "${arguments?.getInt("userId", 0)}",
                                page
                            )
                        }
                    }
                }
            }
        }
    }

    private object SquareDetailClickListener : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val bundle = Bundle()
            val item = adapter.data[position] as SquareBean
            // Opens the detail screen keyed by the row's seeding_id under "seedingId".
            bundle.putInt("seedingId", item.seeding_id)
            ActivityNavigator.instance.startActivityWithBundle(SquareMoodDetailActivity::class.java, bundle)
        }
    }

    companion object Factory {
        fun newInstance(userId: Int): Fragment =
            UserMoodFragment().apply {
                val bundle = Bundle()
                bundle.putInt("userId", userId)
                arguments = bundle
            }
    }
}

/*
 * Lists the posts for the topic id passed in the fragment's arguments and handles taps on them.
 * lazyLoadData stores that id as the view model's labelId, requests the current page and then
 * mirrors squareData into SquareAdapter. A row tap opens SquareMoodDetailActivity. Taps on the
 * avatar, like, follow and more views go to ChildClickListener, which either calls the view model
 * and updates the row locally or reloads the first page.
 */
package com.draletec.school.ui.square

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.adapter.SquareAdapter
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.bean.REPORT_TYPE
import com.draletec.school.bean.SquareBean
import com.draletec.school.databinding.FragmentSquareTopicBinding
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.SquareViewModel

/**
 * 话题详情（含说说列表）
 */
class SquareTopicFragment : BaseBindingFragment<SquareViewModel, FragmentSquareTopicBinding>() {
    private val squareAdapter: SquareAdapter by lazy {
        SquareAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.viewModel = viewModel
        initRecycler()
    }

    private fun initRecycler() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mBinding.recyclerView.context)
        mBinding.recyclerView.adapter = squareAdapter
        // Shows any list the view model already holds; a null value adds nothing.
        squareAdapter.addData(viewModel.squareData.value ?: arrayListOf())
        squareAdapter.animationEnable = true
        squareAdapter.isAnimationFirstOnly = false
        squareAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        squareAdapter.setOnItemClickListener(ItemClickListener(squareAdapter))
        // Only these child ids raise onItemChildClick, so a new tappable view in the row must be
        // added here as well as to the when below.
        squareAdapter.addChildClickViewIds(R.id.item_praise, R.id.item_attention, R.id.item_avatar, R.id.ivMore)
        squareAdapter.setOnItemChildClickListener(ChildClickListener(squareAdapter, this))
    }

    /**
     * 子条目点击事件的监听器
     */
    private class ChildClickListener(private val squareAdapter: SquareAdapter, private val fragment: SquareTopicFragment) :
        OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The row is read before any flag is flipped, so the values sent below describe the
            // state before the tap.
            val bean = squareAdapter.data[position]
            when (view.id) {
                R.id.item_avatar -> {
                    ActivityNavigator.startUserActivity(bean.uid)
                }
                R.id.item_praise -> {
                    // Sends 1 to like and 2 to unlike, chosen from the current is_like. For
                    // example, an unliked post sends 1 and ends with is_like true.
                    fragment.viewModel.addSquarePraise(
                        bean.seeding_id,
                        "dianzan",
                        if (!bean.is_like) 1 else 2,
                        position
                    )
                    // The flag is flipped locally straight away, without waiting on the request,
                    // and the whole list is redrawn.
                    squareAdapter.data[position].is_like = !squareAdapter.data[position].is_like
                    squareAdapter.notifyDataSetChanged()
                }
                R.id.item_attention -> {
                    // Uses the same 1/2 scheme as the like, keyed on is_attention for the post
                    // author's uid.
                    fragment.viewModel.addUserAttention(
                        bean.uid,
                        if (!bean.is_attention) 1 else 2,
                        position
                    )
                    squareAdapter.data[position].is_attention =
                        !squareAdapter.data[position].is_attention
                    squareAdapter.notifyDataSetChanged()
                }
                R.id.ivMore -> {//弹出说说管理对话框，处理后刷新列表
                    fragment.viewModel.showSeedingManageDialog(bean.uid, bean.seeding_id, REPORT_TYPE.SEEDING) {
                        // Resets paging so the reload after the dialog fetches the first page
                        // again.
                        fragment.page=1
                        fragment.viewModel.getSquareList(fragment.page)
                    }
                }
            }
        }
    }

    /**
     * 条目点击事件的监听器
     */
    private class ItemClickListener(private val squareAdapter: SquareAdapter) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val bundle = Bundle()
            // Opens the post detail keyed by seedingId, the same extra the activity's top items
            // use.
            bundle.putInt("seedingId", squareAdapter.data[position].seeding_id)
            ActivityNavigator
                .startActivityWithBundle(SquareMoodDetailActivity::class.java, bundle)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_square_topic
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // A null arguments Bundle leaves labelId unchanged. A Bundle without the key gives 0,
        // which becomes labelId "0".
        val id = arguments?.getInt("id", 0)//话题标签id
        id?.let {
            viewModel.labelId = it.toString()
        }
        // labelId is set before this request, so the list is fetched for this topic.
        viewModel.getSquareList(page)
        // Each emission replaces the whole adapter list, including the first page reloaded after
        // the manage dialog.
        viewModel.squareData.observe(this, Observer<List<SquareBean>> {
            squareAdapter.setList(it)
        })
    }

}
